/*
 * Robolectric test that restarts the SDK against a MockWebServer URL. It checks that an
 * AnalyticsHandler built with a name and one property exposes both, and that tracking it records
 * exactly one event in AnalyticsRecorder.
 */
package com.samsung.sdkcontentservices.analytics;

import static org.junit.Assert.assertEquals;

import com.samsung.sdkcontentservices.SdkTestApp;
import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The analytics hook, the handler class the app gives the SDK created by reflection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class AnalyticsHandlerTest {
    /**
     * Each test instance gets its own server. The server only supplies the base URL, and tearDown
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The server is started before url() is read, so startSdk gets the live server's address.
        server.start();
        ((SdkTestApp) RuntimeEnvironment.getApplication()).startSdk(server.url("/api").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Name and property reach the app's handler (SdkComponent), and trackEvent hands the event to the app's analytics. */
    @Test
    public void eventReachesAppHandler() {
        // addProperty returns the handler, so the property is added in the same expression.
        AnalyticsHandler handler = new AnalyticsHandler("wifi_scan").addProperty("status", "valid");
        assertEquals("wifi_scan", handler.getEventName());
        assertEquals(Collections.singletonMap("status", "valid"), handler.getProperties());

        // The recorder is reached through getInstance, so it may already hold events; clearing it
        // makes the size check count only this trackEvent.
        AnalyticsRecorder.getInstance().clear();
        handler.trackEvent();
        List<AnalyticsRecorder.Event> events = AnalyticsRecorder.getInstance().getEvents();
        assertEquals(1, events.size());
        // The recorded values are the event name followed by the property map.
        assertEquals(Arrays.asList("wifi_scan", Collections.singletonMap("status", "valid")), events.get(0).values);
    }
}
