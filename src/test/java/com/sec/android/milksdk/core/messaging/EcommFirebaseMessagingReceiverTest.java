/*
 * Checks that EcommFirebaseMessagingReceiver, handed a tap intent with a notification's extras,
 * starts a view activity for the deep link and records an open event. setUp initializes
 * ApplicationHolder with the Robolectric application before each test.
 */
package com.sec.android.milksdk.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class EcommFirebaseMessagingReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
    }

    @Test
    public void clickOnTheNotificationOpensTheDeepLinkAndIsTracked() {
        // These extras match the ones the messaging service puts on its tap intent, so the
        // receiver sees the same input as after a real tap.
        Intent click = new Intent(app, EcommFirebaseMessagingReceiver.class)
                .putExtra("deepLinkUri", "app://deals").putExtra("type", "promo").putExtra("id", "n-1")
                .putExtra("message_id", "m-n-1").putExtra("message_time", "1700000000000")
                .putExtra("is_notification", false);

        new EcommFirebaseMessagingReceiver().onReceive(app, click);

        // The receiver is called directly, and the shadow application records the activity it
        // started.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("app://deals", opened.getDataString());
        assertNull(opened.getComponent());
        // The recorder is not cleared here, so only the last event is read; it must be the open
        // just recorded.
        List<AnalyticsRecorder.Event> events = AnalyticsRecorder.getInstance().getEvents();
        // The first value of an event holds its name.
        assertEquals("FCM_NOTIFICATION_OPEN", events.get(events.size() - 1).values.get(0));
    }
}
