// Stands in for Google Play services' FusedLocationProviderApi (play-services-location, not
// served here), the older form used through a connected GoogleApiClient; it works through
// FusedLocationProviderClient.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        // Read from the platform GPS and network providers, unlike Play services, which answers
        // with the fused provider's own last fix.
        return FusedLocationProviderClient.lastLocation(client.getContext());
    }

    /** Fixes come on the calling thread's looper. */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        checkConnected(client);
        LocationCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(listener);
            if (callback == null) {
                callback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        for (Location location : result.getLocations()) listener.onLocationChanged(location);
                    }
                };
                callbacks.put(listener, callback);
            }
        }
        new FusedLocationProviderClient(client.getContext()).requestLocationUpdates(request, callback, Looper.myLooper());
        // Always success here, unlike Play services, whose pending result reports the request's
        // own outcome.
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        checkConnected(client);
        LocationCallback callback;
        synchronized (callbacks) {
            callback = callbacks.remove(listener);
        }
        if (callback != null) new FusedLocationProviderClient(client.getContext()).removeLocationUpdates(callback);
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
