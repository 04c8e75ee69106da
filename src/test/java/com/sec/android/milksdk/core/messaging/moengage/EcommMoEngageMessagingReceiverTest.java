/*
 * Checks the MoEngage tap and dismiss receivers by calling onReceive directly with intents from
 * message(), which carry the same extras as the Firebase tap intent. A tap opens the deep link and
 * records an open event only when is_notification is false; with true the link still opens and
 * nothing is recorded. A dismiss records an event holding the message id and starts no activity.
 */
package com.sec.android.milksdk.core.messaging.moengage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EcommMoEngageMessagingReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        // Clearing is what lets the system-notification test prove nothing was recorded by finding
        // the list empty.
        AnalyticsRecorder.getInstance().clear();
    }

    /**
     * The receiver class only sets the intent's component; the tests call onReceive themselves.
     */
    private Intent message(Class<?> receiver, boolean isNotification) {
        return new Intent(app, receiver)
                .putExtra("deepLinkUri", "app://deals").putExtra("type", "promo").putExtra("id", "n-1")
                .putExtra("message_id", "m-n-1").putExtra("message_time", "1700000000000")
                .putExtra("is_notification", isNotification);
    }

    private List<AnalyticsRecorder.Event> events() {
        return AnalyticsRecorder.getInstance().getEvents();
    }

    @Test
    public void clickOpensTheDeepLinkAndIsTracked() {
        new EcommMoEngageMessagingReceiver().onReceive(app, message(EcommMoEngageMessagingReceiver.class, false));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("app://deals", opened.getDataString());
        // The message id must also be forwarded into the opened activity's extras.
        assertEquals("m-n-1", opened.getStringExtra("message_id"));
        assertEquals("FCM_NOTIFICATION_OPEN", events().get(events().size() - 1).values.get(0));
    }

    @Test
    public void clickOnASystemNotificationOpensTheDeepLinkWithoutTracking() {
        new EcommMoEngageMessagingReceiver().onReceive(app, message(EcommMoEngageMessagingReceiver.class, true));

        assertEquals("app://deals", shadowOf(app).getNextStartedActivity().getDataString());
        // With is_notification true the tap is not recorded, so the list stays empty.
        assertTrue(events().isEmpty());
    }

    @Test
    public void dismissIsTrackedWithTheMessage() {
        new EcommMoEngageMessagingDeleteReceiver().onReceive(app, message(EcommMoEngageMessagingDeleteReceiver.class, false));

        AnalyticsRecorder.Event dismissed = events().get(events().size() - 1);
        assertEquals("FCM_NOTIFICATION_DISMISS", dismissed.values.get(0));
        // contains is used because the test does not fix where the message id sits among the
        // values.
        assertTrue(dismissed.values.contains("m-n-1"));
        // getNextStartedActivity returns null when nothing was started, so a dismiss opens no
        // screen.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }
}
