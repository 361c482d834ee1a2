// Stands in for Google Play services' SettingsApi (play-services-location, not served here):
// checks with the platform LocationManager that the main provider of every request is on. If one
// is off the status is RESOLUTION_REQUIRED, its resolution opening the location settings; if the
// device lacks it, SETTINGS_CHANGE_UNAVAILABLE.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = FusedLocationProviderClient.manager(client.getContext());
        Status status = new Status(LocationSettingsStatusCodes.SUCCESS);
        for (LocationRequest locationRequest : request.requests) {
            List<String> providers = FusedLocationProviderClient.providers(locationRequest, manager);
            if (providers.isEmpty()) {
                status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
                break;
            }
            if (!manager.isProviderEnabled(providers.get(0))) {
                PendingIntent settings = PendingIntent.getActivity(client.getContext(), 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings);
            }
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
