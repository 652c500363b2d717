package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fennevio.ia.trustops.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15, its start: a pushed login request reaches the app and is shown as a notification whose tap
 * opens the request screen, or, shown by the push service, opens the app through the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PushApprovalJobTest {

    @Test
    public void pushedRequestPostsTheNotificationThatOpensTheRequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("tds", "request-payload");
        data.put("alert", "{\"msg\":\"Approve the login to Example?\",\"title\":\"Login request\"}");
        FirebaseMessaging.deliver(app, "sender", data);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("approve_logon_or_action_channel", notification.getChannelId());
        assertEquals("Login request", shadowOf(notification).getContentTitle().toString());
        assertEquals("Approve the login to Example?", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TransactionActivity.class.getName(), tap.getComponent().getClassName());
        assertArrayEquals("request-payload".toCharArray(), tap.getCharArrayExtra("tds"));

        // A request the push service shows itself opens the launcher with its data: the splash hands it on.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.fennevio.ia.trustops.SplashScreenActivity").putExtra("tds", "request-payload");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransactionActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals("request-payload".toCharArray(), next.getCharArrayExtra("tds"));
    }
}
