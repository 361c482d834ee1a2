/*
 * BroadcastReceiver that stores a GPSListener passed in through setGpsListener. onReceive ignores
 * the incoming broadcast, so this code never calls the stored listener.
 */
package com.app.nasmaps.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.nasmaps.listeners.GPSListener;

public class LocationProviderChangedReceiver extends BroadcastReceiver {

    GPSListener gpsListener;

    public LocationProviderChangedReceiver() {
    }

    public void setGpsListener(GPSListener gpsListener) {
        this.gpsListener = gpsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
