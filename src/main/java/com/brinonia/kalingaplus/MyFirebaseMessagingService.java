/*
 * Turns each incoming push message into a system notification. The title and message are parsed
 * from a nested JSON object, then addNotification builds the notification, and setIntent picks the
 * screen a tap opens by comparing the title with known strings. The random notification id is also
 * used as the PendingIntent request code. The title and message fields keep the last parsed
 * values, and the two private helpers at the end pass intents to NotificationUtils.
 */
package com.brinonia.kalingaplus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.brinonia.kalingaplus.activity.Grooming;
import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.ViewLeaveActivity;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private NotificationUtils notificationUtils;
    AppSharedPreference appSharedPreference;
    String title = "";
    String message = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        try {
            // The data map's text form is parsed as JSON and must hold a "data" object with
            // "title" and "message" strings; if either key is missing, a JSONException is thrown.
            JSONObject jObject = new JSONObject(remoteMessage.getData().toString());
            JSONObject data = jObject.getJSONObject("data");
            title = data.getString("title");
            message = data.getString("message");
            addNotification(title, message);

        } catch (Exception e) {
            title = "Clock HR User";
            message = "Clock HR User";
        }

    }

    public void addNotification(String title, String message) {


        // Ids fall in 0 to 99, so a repeated id replaces a notification with that id that is still
        // showing.
        int notification_id = (new Random()).nextInt(100);
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from API 26 on; creating one again with the same id leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nManager.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notifications")
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentText(message);
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent intent = PendingIntent.getActivity(this, notification_id, setIntent(title, message), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
// Set the intent
        builder.setContentIntent(intent);
        //Fire the notification
        nManager.notify(notification_id, builder.build());


    }

    /**
     * Compares ignoring case, so "leave approval" opens ViewLeaveActivity and an unknown title
     * opens MainActivity; a null title throws and the catch also falls back to MainActivity.
     */
    private Intent setIntent(String title, String message) {
        Intent intent = null;
        try {

            intent = new Intent();
            if (title.equalsIgnoreCase("Applyied Leave") || title.equalsIgnoreCase("Leave Approval")) {
                intent = new Intent(this, ViewLeaveActivity.class);
            } else if (title.equalsIgnoreCase("Create New Task")) {

                intent = new Intent(this, Grooming.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(this, MainActivity.class);
        }
        return intent;
    }

    /**
     * setFlags replaces any earlier flags, so the activity starts in a new task that is cleared
     * first.
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Same as showNotificationMessage, with an image URL passed on as well.
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }
}
