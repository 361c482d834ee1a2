/*
 * Turns Firebase Cloud Messaging callbacks into app actions. When FCM issues a new registration
 * token, the token is logged and, if a user is signed in, passed to MainMV.updateToken together
 * with that user's stored token. Each incoming message is posted as a system notification. Its
 * title and text come from the "title" and "content" keys of the data map, and tapping it opens
 * ChatConversationActivity. Every notification uses the same channel id and the same notification
 * id, so a new message replaces the one already in the shade.
 */
package com.app.nasmaps.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.nasmaps.R;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.Chats.ChatConversationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingByServer extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingBySe";
    //Testing Notification
    private static final String NOTIFICATION_CHANNEL_ID = "TEST_CHANNEL";


    /**
     * FCM calls this when it issues or rotates this device's token; forwarding it keeps the
     * backend able to reach the device.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // The notification is posted before any logging, so a message whose data map is empty
        // still produces a notification, with a null title and text.
        if (remoteMessage.getData() != null)
            sendNotification(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String content = data.get("content");

        Log.v("notification", "title " + title);
        Log.v("notification", "content " + content);


        // The sender details are logged only when the data map has at least one entry.
        if (remoteMessage.getData().size() > 0) {
            Log.v("notification", "id " + remoteMessage.getSenderId());
            Log.v("notification", "from " + remoteMessage.getFrom());
            Log.v("notification", "message id " + remoteMessage.getMessageId());
            Log.v("notification", "title notifi " + remoteMessage.getTo());

        }

    }


    /**
     * Reads the title and content from the data map, makes sure the channel exists, then posts one
     * notification that opens the chat screen when tapped.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String content = data.get("content");
        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O (API 26) on, and there a notification posted to a
        // missing channel is not shown, so the channel is created before every post.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,"Channel human readable title",NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Test FCM");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
            notificationChannel.setVibrationPattern(new long[] { 0, 1000, 500, 1000 });
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);

        Intent intent = new Intent(this, ChatConversationActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification;
        // the intent carries no extras, so the chat screen opens without data from the message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1 , intent,PendingIntent.FLAG_UPDATE_CURRENT);



        // Notification.DEFAULT_ALL: default sound, vibration and lights. From Android O the
        // channel settings take precedence.
        builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis())
                .setTicker("Hearty365")

                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.drawable.app_logo)
                .setContentInfo("NasMaps App")
                .setPriority(android.app.Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                .setLights(Color.RED, 3000, 3000)
                .setContentIntent(pendingIntent);



        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1,builder.build());

    }


    /**
     * Hands the token to the backend for the signed-in user.
     */
    private void sendRegistrationToServer(final String token) {
        Log.d(TAG, "TOKEN: " + token);
        UserModel user = AuthManager.getInstance().getCurrentUser(this);
        // With no signed-in user the new token is only logged and never reaches the backend.
        if (user != null) new MainMV(getApplication()).updateToken(token, user.getToken());
    }
}
