/*
 * Each call uses one clock-derived id for both the pending intent and the notification, creates
 * the notification channel on Android O and later, then builds and posts the notification. On
 * older releases the channel id passed to the builder is not used.
 */
package com.brinonia.kalingaplus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts a notification that opens the given intent when tapped.
 */
public class NotificationUtils {

    /**
     * On Android O and later every notification is posted on this one channel, which is created
     * under this id.
     */
    private static final String CHANNEL_ID = "notifications";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        // The low 32 bits of the current time in milliseconds become both the pending intent's
        // request code and the notification id. Calls in different milliseconds therefore post
        // separate notifications, while two calls in the same millisecond share an id and the
        // second replaces the first.
        int id = (int) System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT makes a pending intent that matches an existing one take the new
        // intent's extras. FLAG_IMMUTABLE stops the receiving side from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }

    /**
     * The image is not fetched: the same notification is shown.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        showNotificationMessage(title, message, timeStamp, intent);
    }
}
