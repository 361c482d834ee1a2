package com.app.nasmaps.repository.network;

import android.content.Context;

import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;

/**
 * The signed-in user. Kept in SharedPrefs under user_data, the same entry SharedPrefs.getUserData
 * reads, so both always give the same user; null means nobody is signed in.
 */
public class AuthManager {

    private static AuthManager instance;

    private AuthManager() {
    }

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * A new copy read from the store on each call, or null when nobody is signed in.
     */
    public UserModel getCurrentUser(Context context) {
        return SharedPrefs.getUserData(context);
    }

    public void saveCurrentUser(Context context, UserModel userModel) {
        SharedPrefs.saveUserData(context, userModel);
    }

    /**
     * Signs the user out: the stored user is removed.
     */
    public void clearSession(Context context) {
        SharedPrefs.removeKey(context, SharedPrefs.USER_DATA);
    }
}
