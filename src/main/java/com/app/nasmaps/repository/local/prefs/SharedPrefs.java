/*
 * Stores app settings and the signed-in user in one private SharedPreferences file named by
 * SHARED_PREFS_FILE_NAME. Typed wrappers such as the tracking, timer and language pairs map a
 * fixed key to one of the generic save and get overloads, which open the file through getPrefs on
 * each call. Every save commits synchronously and ignores the returned success flag, while
 * removeKey applies asynchronously. Reads fall back to false, 0, the empty string or null when a
 * key is absent, unless the caller passes its own default.
 */
package com.app.nasmaps.repository.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.nasmaps.repository.Models.UserModel;
import com.google.gson.Gson;

import java.util.Set;

public class SharedPrefs  implements PreferencesHelper {
    public static final String KEY_TRAKING_STATUS = "traking_status";
    public static final String KEY_TIMER_LEFT = "timer_left";
    public static final String KEY_TIMER_END = "timer_end";
    public static final String KEY_TIMER_RUNNING = "timer_running";
    public static final String KEY_LANGUAGE = "language";
    public static final String USER_DATA = "user_data";
    private static String SHARED_PREFS_FILE_NAME = "NasMap";


    public static void setTrakingStatus(Context context ,boolean status){
        SharedPrefs.save(context,KEY_TRAKING_STATUS,status);
    }
    public static boolean getTrakingStatus(Context context ){
        return SharedPrefs.getBoolean(context,KEY_TRAKING_STATUS);
    }
    /**
     * timerLeft is unboxed to reach the long overload of save, so passing null throws
     * NullPointerException.
     */
    public static void setTimerLeft(Context context ,Long timerLeft){
        SharedPrefs.save(context,KEY_TIMER_LEFT,timerLeft);
    }
    /**
     * Boxes the primitive from getLong, so an absent key yields 0 rather than null.
     */
    public static Long getTimerLeft(Context context){
        return SharedPrefs.getLong(context,KEY_TIMER_LEFT);
    }

    public static void setTimerEnd(Context context ,Long timerEnd){
        SharedPrefs.save(context,KEY_TIMER_END,timerEnd);
    }

    public static Long getTimerEnd(Context context){
        return SharedPrefs.getLong(context,KEY_TIMER_END);
    }

    public static void setTimerRunning(Context context ,boolean status){
        SharedPrefs.save(context,KEY_TIMER_RUNNING,status);
    }

    public static boolean getTimerRunning(Context context) {
        return SharedPrefs.getBoolean(context, KEY_TIMER_RUNNING);
    }
    public static void setLanguage(Context context ,String language){
        SharedPrefs.save(context,KEY_LANGUAGE,language);
    }
    public static String getLanguage(Context context){
        return SharedPrefs.getString(context,KEY_LANGUAGE);
    }

    /**
     * Parses the JSON written by saveUserData; when no user was saved, Gson receives the empty
     * default from getString.
     */
    public static UserModel getUserData(Context context ){
       return new Gson().fromJson(SharedPrefs.getString(context,USER_DATA),UserModel.class);
    }
    public static void saveUserData(Context context ,UserModel userModel ){
        SharedPrefs.save(context,USER_DATA,new Gson().toJson(userModel));
    }

    /**
     * Called by every accessor, so each read or write looks the file up again through the Context.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(Context context, String key, boolean value) {
        // Writes the same way as save with a boolean, so either can be used for the same key.
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void save(Context context, String key, String value) {
        // commit() writes to disk before returning, which blocks the calling thread.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void save(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void save(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void save(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        return getPrefs(context).getFloat(key, 0);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static void save(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void save(Context context, String key, Set<String> values) {
        getPrefs(context).edit().putStringSet(key, values).commit();
    }

    public static Set<String> getStringSet(Context context, String key) {
        // Returns null when the key is absent, so callers must check before iterating.
        return getPrefs(context).getStringSet(key, null);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValues) {
        return getPrefs(context).getStringSet(key, defaultValues);
    }

    public static void removeKey(Context context, String key) {
        // apply() updates memory at once and writes to disk in the background, unlike the commit()
        // used by every save overload.
        getPrefs(context).edit().remove(key).apply();
    }

}
