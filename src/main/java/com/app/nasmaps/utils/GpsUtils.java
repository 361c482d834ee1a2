package com.app.nasmaps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Checks that the device's GPS is on before location updates are asked for. The listener hears
 * true when it is on. When it is off the listener hears false, and a caller that is an activity is
 * also sent to the system's location settings (result under AppConstants.GPS_REQUEST); a later
 * call checks again.
 */
public class GpsUtils {

    private static final String TAG = "GpsUtils";
    private final Context context;
    private final LocationManager locationManager;

    public GpsUtils(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void turnGPSOn(OnGpsListener onGpsListener) {
        boolean isGPSEnable = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.d(TAG, "turnGPSOn: " + isGPSEnable);
        if (!isGPSEnable && context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppConstants.GPS_REQUEST);
        }
        if (onGpsListener != null) {
            onGpsListener.gpsStatus(isGPSEnable);
        }
    }

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
