/*
 * Callback that receives each non-null location fix GpsLocationTracker delivers, after the
 * EventBus post.
 */
package com.app.nasmaps.utils;

import android.location.Location;

public interface LocListener {

    public void onChange(Location loc);
}
