/*
 * Drives EcommFirebaseMessagingService.onMessageReceived with hand-built RemoteMessage bundles and
 * checks what each message leaves behind: a stored notification, a posted system notification
 * whose tap and dismiss intents carry that message, or an in-app broadcast when the type is
 * "inapp". Sending one id twice checks that repeats are dropped, and onNewToken is checked through
 * Messaging.getFirebaseId. Each test starts from a cleared analytics recorder and a service built
 * by Robolectric.
 */
package com.sec.android.milksdk.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.StoredNotificationHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.AppActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EcommFirebaseMessagingServiceTest {

    private Application app;
    private EcommFirebaseMessagingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        // The instance is not kept; it is built only for its effect, under a test-only database
        // name, before anything is stored.
        new DatabaseHelper(app, "messaging-test.db", null);
        // Clearing lets the first test read event 0 as the receive event of its own message.
        AnalyticsRecorder.getInstance().clear();
        // setupService runs the service through onCreate, so onMessageReceived acts on a created
        // service.
        service = Robolectric.setupService(EcommFirebaseMessagingService.class);
    }

    /**
     * google.message_id and google.sent_time are the keys RemoteMessage reads for its message id
     * and sent time; the rest become its data map. Id "n-1" gives message id "m-n-1".
     */
    private static RemoteMessage dataMessage(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", "m-" + id);
        bundle.putLong("google.sent_time", 1700000000000L);
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("title", "Weekend sale");
        bundle.putString("body", "Up to 30% off");
        bundle.putString("deepLinkUri", "app://deals");
        return new RemoteMessage(bundle);
    }

    /**
     * Returns every notification the shadow notification manager currently shows.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dataMessageIsStoredAndShownAsANotificationThatOpensItsDeepLink() {
        service.onMessageReceived(dataMessage("n-1", "promo"));

        // One stored row shows the message was saved once.
        assertEquals(1, StoredNotificationHelper.getInstance().getStoredNotifications().size());
        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Weekend sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Up to 30% off", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent, so this checks where a tap goes and what
        // extras it carries.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EcommFirebaseMessagingReceiver.class.getName(), click.getComponent().getClassName());
        assertEquals("app://deals", click.getStringExtra("deepLinkUri"));
        assertEquals("m-n-1", click.getStringExtra("message_id"));
        assertNotNull(notification.deleteIntent);
        // Both intents must be flagged immutable, for tap and for dismiss.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertTrue(shadowOf(notification.deleteIntent).isImmutable());
        assertEquals("FCM_NOTIFICATION_RECEIVE", AnalyticsRecorder.getInstance().getEvents().get(0).values.get(0));
    }

    /** Two notifications shown: each one's tap and dismiss carry its own message, not the later one's. */
    @Test
    public void eachNotificationsTapAndDismissCarryItsOwnMessage() {
        service.onMessageReceived(dataMessage("n-1", "promo"));
        // Advancing the clock one second keeps the two arrivals from sharing a timestamp, so
        // anything derived from the current time differs between them.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        service.onMessageReceived(dataMessage("n-2", "promo"));

        java.util.Set<String> tapped = new java.util.HashSet<>();
        for (Notification notification : posted()) {
            String message = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("message_id");
            // A notification's dismiss intent must name the same message as its tap intent.
            assertEquals(message, shadowOf(notification.deleteIntent).getSavedIntent().getStringExtra("message_id"));
            tapped.add(message);
        }
        // If the second message's extras had replaced the first's, the set would hold only
        // "m-n-2".
        assertEquals(java.util.Set.of("m-n-1", "m-n-2"), tapped);
    }

    @Test
    public void repeatedMessageIsNeitherStoredNorShownAgain() {
        service.onMessageReceived(dataMessage("n-1", "promo"));
        // Same id "n-1" again, so the second call must neither add a row nor post a notification.
        service.onMessageReceived(dataMessage("n-1", "promo"));

        assertEquals(1, StoredNotificationHelper.getInstance().getStoredNotifications().size());
        assertEquals(1, posted().size());
    }

    @Test
    public void inAppMessageIsStoredAndAnnouncedWithoutANotification() {
        // Type "inapp" takes the in-app path instead of a system notification.
        service.onMessageReceived(dataMessage("n-2", "inapp"));

        assertEquals(1, StoredNotificationHelper.getInstance().getStoredNotifications().size());
        assertTrue(posted().isEmpty());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast is checked, since others may have been sent earlier.
        assertEquals(AppActions.ACTION_IN_APP_NOTIFICATION, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void aNewPushTokenIsKeptAsTheDevicesFirebaseId() {
        service.onNewToken("ann-push-token");

        // The token passed to onNewToken is returned as the Firebase id.
        assertEquals("ann-push-token", Messaging.getFirebaseId());
    }
}
