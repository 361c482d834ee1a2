package com.app.nasmaps;

import android.app.Application;
import android.content.Context;

import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.utils.CommonUtils;

/**
 * The application. Keeps its context for code that has none of its own (ApiClient's interceptor)
 * and applies the language the user chose, so every screen opens in it.
 */
public class App extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        String language = SharedPrefs.getLanguage(this);
        if (!language.isEmpty()) {
            CommonUtils.setLocale(this, language);
        }
    }

    public static Context getmContext() {
        return mContext;
    }
}
