/*
 * Wraps the fused location provider. The constructor sets up a high-accuracy request and one
 * callback, startUsingGps registers that callback, and stopUsingGps removes it. Each fix goes
 * three ways: to FirebaseUtils.startTraking when a user is saved and the tracking flag is on, to
 * an EventBus MessageEvent, and to the LocListener given to the constructor. The static isStart
 * flag makes the first start go through GpsUtils to get GPS switched on, while later starts in the
 * process request updates directly.
 */
package com.app.nasmaps.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.MessageEvent;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.greenrobot.eventbus.EventBus;

public class GpsLocationTracker {
    private static final String TAG = "GpsLocationTracker";
    private Context mContext;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Updates are requested every 3 s but may arrive as often as every 1 s when fixes become
     * available sooner.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 3000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    /**
     * The activity's onActivityResult receives this request code when the settings screen opened
     * by showSettingsAlert closes.
     */
    public static final int REQUEST_CHECK_SETTINGS = 100;


    public GpsLocationTracker(Context context, final LocListener locListener) {
        this.mContext = context;

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Empty results are dropped, so listeners only ever see a non-null location.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    return;
                }
                Log.d(TAG, "onLocationResult: "+locationResult.getLastLocation());
                UserModel userModel =SharedPrefs.getUserData(mContext) ;
                if (userModel!=null&&SharedPrefs.getTrakingStatus(mContext)) {
                    // This is called on every fix while tracking is on, not just the first one.
                    FirebaseUtils.startTraking(userModel, new OnCompleteListener() {

                        @Override
                        public void onComplete(@NonNull Task task) {
                            Log.d(TAG, "onComplete:startTraking  " + task.isSuccessful());
                        }
                    });
                }
                EventBus.getDefault().post(new MessageEvent(locationResult.getLastLocation()));
                locListener.onChange(locationResult.getLastLocation());
            }

        };
    }

    /**
     * Static, so every tracker shares it. stopUsingGps never resets it, so once GPS has been
     * reported on, later starts skip the GpsUtils check.
     */
    public static boolean isStart=false;
    public void startUsingGps() {
        Log.d(TAG, "startUsingGps:isStart "+isStart);
        if (!isStart){
            // The callback result sets isStart and decides whether updates are requested. If GPS
            // stays off, nothing is registered and the next call tries again.
            new GpsUtils(mContext).turnGPSOn(isGPSEnable -> {
                isStart =isGPSEnable;
                Log.d(TAG, "startUsingGps: "+isGPSEnable);
                if (isGPSEnable){
                    // Either fine or coarse permission is enough. If neither is granted, no
                    // request is made and no error is raised.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                        Log.d(TAG, "startUsingGps: "+mFusedLocationClient);
                        // Callbacks are delivered on the main thread's looper.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback,
                                Looper.getMainLooper());
                    }
                }
            });
        }else {
            // With a null looper, callbacks come on the calling thread's looper, so this branch
            // must be called from a thread that has one.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    null /* Looper */);
        }
    }


    public static GpsLocationTracker instance;

    /**
     * Lazy singleton: the context and listener only take effect on the first call, and later calls
     * return that first instance unchanged. BackgroundService builds its own tracker with the
     * constructor instead.
     */
    public static GpsLocationTracker getInactance(Context context,LocListener locListener) {
        if (instance==null){
            instance = new GpsLocationTracker(context,locListener);
        }
        return instance;
    }

    public void stopUsingGps() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }

    }

    public void showSettingsAlert(Activity activity) {
        // The dialog is themed through a wrapper around the tracker's stored context. The settings
        // screen is started from the activity passed in, so its result returns to that activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(mContext,R.style.AppTheme)
        );
        alertDialog.setTitle("Gps Disabled");
        alertDialog.setMessage("gps is not enabled . do you want to enable ?");

        alertDialog.setPositiveButton("settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, REQUEST_CHECK_SETTINGS);
            }
        });

        alertDialog.setNegativeButton("cancle", (dialog, which) -> dialog.cancel());

        alertDialog.create().show();
    }
}
