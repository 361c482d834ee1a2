/*
 * Started service that holds a timed full wake lock from creation. It tells Firebase that tracking
 * stopped when it is unbound or its task is removed. start launches it only if ActivityManager
 * does not list it as running. stop releases the lock, calls FirebaseUtils.stopTraking for the
 * saved user and stops the service.
 */
package com.app.nasmaps.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MyService extends Service {
    private static final String TAG = "MyLocationService";


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // If the process is killed after this returns, the system restarts the service and
        // redelivers the last intent.
        return START_REDELIVER_INTENT;

    }
    GpsLocationTracker mGpsLocationTracker;
    PowerManager.WakeLock wakeLock;
    @Override
    public void onCreate() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard light on as well as the CPU. The tag only
        // labels the lock.
        wakeLock= powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Some Tag");
         // Timed acquire of 10 * 60 * 1000 = 600,000 ms, after which the lock releases itself if
         // stop has not already run.
         wakeLock.acquire(10*60*1000);

        UserModel userModel = SharedPrefs.getUserData(this);

        Log.d(TAG, "connectListener: ");

    }

    public static void start(Context context) {
        // Running services are matched by class name. On newer Android versions getRunningServices
        // only reports the caller's own services, which is all this check needs.
        if (!isMyServiceRunning(context, MyService.class)) {
            Intent startIntent = new Intent(context, MyService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(startIntent);
            } else {
                context.startService(startIntent);
            }
        }
    }

    private static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Any unbind triggers the full stop, including the Firebase call.
        stop(this);
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stop(this);
    }

    public void stop(Context context) {
        // the timed lock may already have expired or been released by an earlier stop
        if (wakeLock.isHeld()) wakeLock.release();
        Log.d(TAG, "stop: ");
        UserModel userModel = SharedPrefs.getUserData(context);
        if (userModel != null)
            FirebaseUtils.stopTraking(userModel, new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    Log.d(TAG, "onComplete:stopTraking  " + task.isSuccessful());
                }
            });
        // Stopping by explicit intent ends the service no matter how many start requests it has
        // received.
        context.stopService(new Intent(context, MyService.class));
    }

}
