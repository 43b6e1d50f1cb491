/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notification it posts. push
 * builds a new service, clears its NotificationManager and delivers one message whose entry under
 * the given key holds JSON with a title and a message text. The manager is kept in a field so the
 * test reads only what that delivery posted. Each title must open its own activity when tapped,
 * and an entry under any key but "data" posts nothing.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brinonia.kalingaplus.activity.Grooming;
import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.ViewLeaveActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {
    private NotificationManager manager;

    private void push(String key, String title) throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first makes a size of 1 mean this message posted exactly one notification.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData(key, new JSONObject().put("title", title).put("message", "From Asha").toString()).build());
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensTheScreenForItsTitle() throws Exception {
        // Two leave titles open ViewLeaveActivity, the task title opens Grooming, and the other
        // title opens MainActivity.
        Object[][] cases = {{"Leave Approval", ViewLeaveActivity.class}, {"applyied leave", ViewLeaveActivity.class},
                {"Create New Task", Grooming.class}, {"Meeting at 5", MainActivity.class}};
        for (Object[] c : cases) {
            push("data", (String) c[0]);
            assertEquals(1, shadowOf(manager).size());
            Notification n = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(c[0], shadowOf(n).getContentTitle());
            assertEquals("From Asha", shadowOf(n).getContentText());
            // The notification's channel must exist in the manager, not only be named by it.
            assertNotNull(manager.getNotificationChannel(n.getChannelId()));
            assertTrue(shadowOf(n.contentIntent).isImmutable());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) c[1]).getName(), tap.getComponent().getClassName());
        }
        push("payload", "Leave Approval");
        assertEquals(0, shadowOf(manager).size());
    }
}
