/*
 * Holds app-wide constants shared across the code. These are the service category labels, the
 * header name, preference and extra keys, a request code, a timestamp pattern and language codes.
 * It also holds two mutable static user fields that any class can read or overwrite.
 */
package com.app.nasmaps.utils;

import com.app.nasmaps.repository.Models.UserModel;

import java.util.ArrayList;
import java.util.List;

public final class AppConstants {

    public static final String[] LIST_LIVE_MOVEMENT = {"Cars repair", "Cars Wash", "Home mover & setup", "Driver","Errand boy","School bus","Expeditor /Clearance"};
    public static final String AUTHORIZATION = "Authorization";

    public static final String PRIVICY_LINK = "https://privacy.example/privacy/";
    public static final int GPS_REQUEST = 0x39;
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String PROVIDER = "provider";
    public static final String SUCCESS = "Success";
    public static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";
    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String NORMAL = "normal";
    /**
     * Starts as null and stays null until some other code assigns it.
     */
    public static UserModel anotherUser;

    /**
     * Static, so one list is shared by every caller for the life of the process. Anything added
     * here is gone when the process ends.
     */
    public static List<UserModel>usersModel = new ArrayList<>();
}
