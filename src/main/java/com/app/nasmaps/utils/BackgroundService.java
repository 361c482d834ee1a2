/*
 * Runs location tracking as a bound foreground service. A client binds, gets the instance through
 * LocationServiceBinder, and calls startTracking to start GPS updates and show the ongoing
 * notification. Each location fix is pushed to FirebaseUtils.updateLocation while the stored
 * tracking status is on. stopTracking, task removal and onDestroy all go through stopNofication,
 * which tells Firebase and the server that tracking ended, cancels the notification, stops GPS and
 * stops the service. notificationId ties startForeground, the pre-build cancel and the teardown
 * cancels to one notification.
 */
package com.app.nasmaps.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BackgroundService extends Service {

    private final String TAG = BackgroundService.class.getSimpleName();
    private final LocationServiceBinder binder = new LocationServiceBinder();
    /**
     * Null until startTracking runs, which is why each teardown path checks it before stopping
     * GPS.
     */
    GpsLocationTracker mGpsLocationTracker;

    public BackgroundService() {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The same binder object is returned to every client, so all callers reach this one
        // service instance.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // For this start request, the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("onTaskRemoved called");
        Log.d(TAG, "onTaskRemoved: ");
        super.onTaskRemoved(rootIntent);
        // Runs when the user removes the app's task, so tracking is torn down rather than left
        // running without the app.
        stopNofication();

    }

    /**
     * There are two paths. With a saved user and the stored tracking flag on, the user is marked
     * offline and both Firebase and the server are told to stop; GPS is stopped in the Firebase
     * callback and the service in the server callback. Otherwise the notification, GPS and service
     * are stopped right away.
     */
    private void stopNofication() {
        UserModel userModel = SharedPrefs.getUserData(this);
        if (userModel != null && SharedPrefs.getTrakingStatus(this)) {
            // This changes the local copy, which is saved below only if the server confirms.
            userModel.setUser_status(false);
            FirebaseUtils.stopTraking(userModel, new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
                    if (mGpsLocationTracker != null) mGpsLocationTracker.stopUsingGps();
                }
            });

            // The server request runs on an IO thread and the reply is handled on the main thread,
            // where stopForeground and stopSelf are called.
            new CompositeDisposable().add(Repository.getInstance(getApplicationContext()).changeTracking(false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The status is compared ignoring case, so SUCCESS or success also clears the
                    // stored flag. Any other status leaves the flag on, but the service still
                    // stops.
                    if (response.status.equalsIgnoreCase(AppConstants.SUCCESS)) {
                        SharedPrefs.setTrakingStatus(this, false);
                        SharedPrefs.saveUserData(this, userModel);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Passing true also removes the ongoing notification.
                        stopForeground(true);
                        Log.d(TAG, "onDestroy: 1");
                    }
                    stopSelf();
                    Log.d(TAG, "onTaskRemoved:response---> " + response);
                }, throwable -> {
                    // Unreached server: the stored status stays on, and the service still stops.
                    stopForeground(true);
                    stopSelf();
                }));
        } else {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
            if (mGpsLocationTracker != null) mGpsLocationTracker.stopUsingGps();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(true);
                Log.d(TAG, "onDestroy: 1");
            }
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // The teardown runs again here. If the server already cleared the stored flag, this run
        // takes the immediate branch.
        stopNofication();
        super.onDestroy();
    }

    private void initializeLocationManager() {
        // The listener runs for each non-null fix the tracker delivers. It re-reads the stored
        // tracking flag on every fix, so a cleared flag stops uploads even before GPS is stopped.
        mGpsLocationTracker = new GpsLocationTracker(this, new LocListener() {
            @Override
            public void onChange(Location location) {
                Log.d(TAG, "initializeLocationManager: 11 " + location);
                if (location == null) return;
                if (SharedPrefs.getTrakingStatus(BackgroundService.this))
                    FirebaseUtils.updateLocation(SharedPrefs.getUserData(BackgroundService.this),
                        new LatLng(location.getLatitude(), location.getLongitude()), null);
            }
        });
        Log.d(TAG, "initializeLocationManager: 22 ");
        mGpsLocationTracker.startUsingGps();
    }

    public void startTracking() {
        initializeLocationManager();
        // startForeground keeps the service, and the location updates it started, running with a
        // visible notification.
        startForeground(notificationId, getNotification());
    }

    /**
     * The remote stop is not awaited. stopNofication then runs the full teardown, which calls
     * stopTraking again if tracking status is still on.
     */
    public void stopTracking() {
        UserModel userModel = SharedPrefs.getUserData(BackgroundService.this);
        if (userModel != null)
            FirebaseUtils.stopTraking(userModel, new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    Log.d(TAG, "onComplete:stopTraking  " + task.isSuccessful());
                }
            });
        stopNofication();
    }

    /**
     * onBind hands this to binding clients; getService returns the running service so clients can
     * call startTracking and stopTracking directly.
     */
    public class LocationServiceBinder extends Binder {
        public BackgroundService getService() {
            return BackgroundService.this;
        }
    }

    /**
     * Static and mutable. Both startForeground and every cancel use it, so changing it between
     * start and stop would leave the old notification showing.
     */
    public static int notificationId = 12345678;

    private Notification getNotification() {
        final NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears any earlier notification with the same id before the new one is built.
        mNotificationManager.cancel(notificationId);
        String NOTIFICATION_CHANNEL_ID = "12345678";

        // The vibration pattern is 1000 ms off, then 1000 ms on. Auto-cancel removes the
        // notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(getString(R.string.start_tracking))
                .setContentText(getString(R.string.tracking_message))
                .setVibrate(new long[]{1000, 1000})
                .setAutoCancel(true)
        ;
        // From Android O a notification needs a channel, so one is created and attached here.
        // Below O the builder's own settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.start_tracking), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(mChannel.getId());
        }
        return notificationBuilder.build();
    }

}
