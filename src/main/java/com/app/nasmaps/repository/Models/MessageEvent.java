package com.app.nasmaps.repository.Models;

import android.location.Location;

/**
 * EventBus event that GpsLocationTracker posts with each new location fix.
 */
public class MessageEvent {

    public final Location location;

    public MessageEvent(Location location) {
        this.location = location;
    }
}
