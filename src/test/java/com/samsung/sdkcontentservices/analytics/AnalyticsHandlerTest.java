package com.samsung.sdkcontentservices.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.ecomm.components.SdkComponent;
import com.samsung.sdkcontentservices.SdkTestApp;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Job 6: the analytics hook, the handler class the app gives the SDK created by reflection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class AnalyticsHandlerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ((SdkTestApp) RuntimeEnvironment.getApplication()).startSdk(server.url("/api").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Name and property reach the app's handler (SdkComponent), and trackEvent makes it log the event. */
    @Test
    public void eventReachesAppHandler() {
        AnalyticsHandler handler = new AnalyticsHandler("wifi_scan").addProperty("status", "valid");
        assertEquals("wifi_scan", handler.getEventName());
        assertEquals(Collections.singletonMap("status", "valid"), handler.getProperties());

        ShadowLog.clear();
        handler.trackEvent();
        assertTrue(ShadowLog.getLogsForTag(SdkComponent.class.getSimpleName()).stream()
                .anyMatch(l -> l.msg.equals("event wifi_scan {status=valid}")));
    }
}
