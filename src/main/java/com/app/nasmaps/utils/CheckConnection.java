/*
 * A TimerTask meant to be scheduled on a java.util.Timer. Each run asks NetworkUtils whether a
 * network is available and, when none is, only writes a verbose log entry.
 */
package com.app.nasmaps.utils;

import android.content.Context;
import android.util.Log;

import java.util.TimerTask;

public  class CheckConnection extends TimerTask {
    private Context context ;

    public CheckConnection(Context context){
        this.context = context ;
    }


    public void run() {
        Log.v("run","runing");
        if (!NetworkUtils.isNetworkAvailable(context)){
            Log.v("run","changeTracking");

        }
    }
}
