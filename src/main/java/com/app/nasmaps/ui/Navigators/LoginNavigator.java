/*
 * Login screen callbacks: the base reports plus opening home with the user.
 */
package com.app.nasmaps.ui.Navigators;

import com.app.nasmaps.repository.Models.UserModel;

public interface LoginNavigator extends BaseNavigator {

    void openHomeMain(UserModel user);
}
