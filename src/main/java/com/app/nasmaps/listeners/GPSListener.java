/*
 * Callback run when GPS status changes; it carries no data.
 */
package com.app.nasmaps.listeners;

public interface GPSListener {
    void onGpsStatusChange();
}
