// Stands in for Google Play services' FusedLocationProviderClient (play-services-location, not
// served here: it needs the Google Play services app). Backed by the platform LocationManager:
// high accuracy listens to the GPS and network providers, balanced and low power to the network
// provider, no power to the passive one; the fastest interval is the least time between fixes.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Every callback with updates on, process-wide, so any client can remove it. */
    private static final Map<LocationCallback, android.location.LocationListener> ACTIVE = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest last known fix of the GPS and network providers, or null. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation(context));
    }

    /** A null looper means the calling thread's. A callback requested again replaces its old request. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Can't request location updates on a thread without a looper");
        removeLocationUpdates(callback);
        LocationManager manager = manager(context);
        android.location.LocationListener listener =
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        for (String provider : providers(request, manager)) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
        }
        synchronized (ACTIVE) {
            ACTIVE.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener;
        synchronized (ACTIVE) {
            listener = ACTIVE.remove(callback);
        }
        if (listener != null) manager(context).removeUpdates(listener);
        return Tasks.forResult(null);
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static Location lastLocation(Context context) {
        LocationManager manager = manager(context);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.getAllProviders().contains(provider)) continue;
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** The providers the request's priority uses, the main one first, leaving out those the device lacks. */
    static List<String> providers(LocationRequest request, LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) wanted.add(LocationManager.GPS_PROVIDER);
        if (request.getPriority() == LocationRequest.PRIORITY_NO_POWER) wanted.add(LocationManager.PASSIVE_PROVIDER);
        else wanted.add(LocationManager.NETWORK_PROVIDER);
        wanted.retainAll(manager.getAllProviders());
        return wanted;
    }
}
