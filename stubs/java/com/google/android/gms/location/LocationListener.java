// Stands in for Google Play services' LocationListener (play-services-location, not served here),
// the listener of FusedLocationProviderApi.requestLocationUpdates.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
