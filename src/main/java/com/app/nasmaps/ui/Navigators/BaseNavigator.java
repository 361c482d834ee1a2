/*
 * Callbacks a view model uses to report an error or a success message.
 */
package com.app.nasmaps.ui.Navigators;

public interface BaseNavigator {
    void handleError(String error);

    void handleSuccess(String message);
}
