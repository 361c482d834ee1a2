package com.app.nasmaps.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen helpers: layout direction, the app's language, the loading dialog and a user's online
 * status line.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * True when the context lays out right to left, as it does in Arabic.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Shows an indeterminate progress dialog that the user cannot dismiss; the caller cancels it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Switches the app between English and Arabic: saves the other language than the current one
     * (the saved one, else the one shown) and applies it. Screens opened afterwards use it.
     */
    public static void changeLocale(Context context) {
        String current = SharedPrefs.getLanguage(context);
        if (current.isEmpty()) {
            current = isRtl(context) ? AppConstants.ARABIC : AppConstants.ENGLISH;
        }
        String language = AppConstants.ARABIC.equals(current) ? AppConstants.ENGLISH : AppConstants.ARABIC;
        SharedPrefs.setLanguage(context, language);
        setLocale(context, language);
    }

    /**
     * Applies the language to the default locale and to the resources of the context and of the
     * application, with its layout direction.
     */
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        if (context.getApplicationContext() != null) {
            updateResources(context.getApplicationContext().getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Shows "online now" for a user online at the moment, else when the user was last seen (in
     * this device's time zone), and hides the line when that is unknown.
     */
    public static void setUserStatus(Context context, UserModel userModel, TextView userStatus) {
        if (userModel.isIs_online_now()) {
            userStatus.setText(context.getString(R.string.online_now));
            userStatus.setVisibility(View.VISIBLE);
        } else if (userModel.getIsOnline() != null && userModel.getIsOnline().getDate() != null) {
            userStatus.setText(context.getString(R.string.last_seen, lastSeen(userModel.getIsOnline().getDate(),
                    userModel.getIsOnline().getTimezone())));
            userStatus.setVisibility(View.VISIBLE);
        } else {
            userStatus.setVisibility(View.GONE);
        }
    }

    /**
     * "2021-03-04 10:11:12.000000" in the given zone becomes "2021-03-04 12:11" in this device's
     * zone; a date in another form is shown as it came.
     */
    private static String lastSeen(String date, String timezone) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (timezone != null) {
            serverFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        try {
            Date parsed = serverFormat.parse(date);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
