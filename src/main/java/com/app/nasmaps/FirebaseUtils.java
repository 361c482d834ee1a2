/*
 * Static helpers over the Firebase Realtime Database tree users/{id}, where each user node carries
 * a user_status flag, a currentLocation string and an updateAt time. The status writers set the
 * flag on the given UserModel first and then write that same value, so the object and the database
 * agree. Their results arrive through the caller's OnCompleteListener. The readers attach
 * persistent value or child listeners that fire on every change until the caller removes them. No
 * state is kept between calls.
 */
package com.app.nasmaps;

import android.content.Context;

import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.utils.util;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FirebaseUtils {

    /**
     * Under this root each user node is keyed by String.valueOf of the model's id.
     */
    public static final String KEY_USERS = "users";
    public static final String KEY_USER_STATUS = "user_status";
    public static final String CURRENT_LOUCATION = "currentLocation";
    public static final String UPDATE_LOCATION_TIME = "updateAt";

    public static void startTraking(UserModel user, OnCompleteListener listener) {
        // The model is changed before the write, so it stays true even if the write fails.
        user.setUser_status(true);
        FirebaseDatabase.getInstance()
                .getReference()
                .child(KEY_USERS)
                .child(String.valueOf(user.getId()))
                .child(KEY_USER_STATUS)
                .setValue(user.isUser_status())
                .addOnCompleteListener(listener);
    }


    public static void changeTrackingFalse(Context mContext, UserModel user, OnCompleteListener listener) {

        user.setUser_status(false);

        // Marks the user as not tracking once the connection drops.
        FirebaseDatabase
                .getInstance()
                .getReference(KEY_USERS + "/" + user.getId() + "/" + KEY_USER_STATUS)
                .onDisconnect()
                .setValue(user.isUser_status())
                .addOnCompleteListener(listener);
    }

    public static void stopTraking(UserModel user, OnCompleteListener listener) {
        user.setUser_status(false);

        FirebaseDatabase.getInstance()
                .getReference()
                .child(KEY_USERS)
                .child(String.valueOf(user.getId()))
                .child(KEY_USER_STATUS)
                .setValue(user.isUser_status())
                .addOnCompleteListener(listener);
    }

    public static void getUser(UserModel user, ValueEventListener eventListener) {
        // Watches the whole user node, so a status, location or time change each fires the
        // listener.
        FirebaseDatabase.getInstance()
                .getReference()
                .child(KEY_USERS)
                .child(String.valueOf(user.getId()))
                .addValueEventListener(eventListener);
    }

    public static void getUserStatus(UserModel user, ValueEventListener eventListener) {
        FirebaseDatabase.getInstance()
                .getReference()
                .child(KEY_USERS)
                .child(String.valueOf(user.getId()))
                .child(KEY_USER_STATUS)
                .addValueEventListener(eventListener);
    }

    public static void getTraking(UserModel user, ValueEventListener valueEventListener) {
        // Only the local model is marked true here; nothing is written to the database.
        user.setUser_status(true);
        FirebaseDatabase.getInstance()
                .getReference()
                .child(KEY_USERS)
                .child(String.valueOf(user.getId()))
                .child(CURRENT_LOUCATION)
                .addValueEventListener(valueEventListener);
    }

    public static void getUserStatus(ChildEventListener eventListener) {

        // Null is skipped. Otherwise the listener gets one added event for each existing user,
        // then events for changes to any user.
        if (eventListener != null) {
            FirebaseDatabase.getInstance()
                    .getReference()
                    .child(KEY_USERS)
                    .addChildEventListener(eventListener);
        }

    }

    public static void updateLocation(UserModel user, LatLng latLng, OnCompleteListener listener) {
        // With a null user nothing is written and the listener is never called.
        if (user != null) {
            // updateChildren writes both keys in one atomic update and leaves user_status and the
            // other children as they are.
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put(CURRENT_LOUCATION, util.convertLatLngToString(latLng));
            // Stored as Date.toString text in the device's default time zone, not as a numeric
            // timestamp.
            childUpdates.put(UPDATE_LOCATION_TIME, Calendar.getInstance().getTime().toString());
            FirebaseDatabase.getInstance()
                    .getReference()
                    .child(KEY_USERS)
                    .child(String.valueOf(user.getId()))
                    .updateChildren(childUpdates)
                    .addOnCompleteListener(listener);
        }
    }
}
