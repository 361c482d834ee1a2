/*
 * Main screen callbacks: menu taps, login and startTraking, plus the base reports.
 */
package com.app.nasmaps.ui.Navigators;

public interface MainNavigator extends BaseNavigator {

    void onMenuClicked();

    void login();

    void startTraking();
}
