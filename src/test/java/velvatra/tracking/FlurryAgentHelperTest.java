/*
 * Replaces UMA's analytics delegate with a recorder, starts TrackingService, sends the SDK init
 * event and waits for it to arrive. Only logEventWithMetrics records and counts down the latch;
 * the other delegate calls are ignored. tearDown stops the service and reinstalls the no-op
 * delegate so the recorder does not catch events from later tests.
 */
package velvatra.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.uma.AnalyticsApi;
import app.uma.UmaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tracking.SdkEvent;
import tracking.TrackingService;

/** The SDK's init event goes through the analytics agent to UMA with its schema parameters. */
@RunWith(RobolectricTestRunner.class)
public class FlurryAgentHelperTest {

    @After
    public void tearDown() {
        TrackingService.stop();
        UmaSdk.setDelegate(AnalyticsApi.noOpAnalytics);
    }

    @Test
    public void initEventReachesUmaWithVersionAndSdkVersion() throws Exception {
        final CountDownLatch sent = new CountDownLatch(1);
        // One-element arrays are used because the anonymous delegate may only capture effectively
        // final locals; the latch makes the writes visible to the waiting test thread.
        final String[] name = new String[1];
        final Map<?, ?>[] params = new Map<?, ?>[1];
        UmaSdk.setDelegate(new AnalyticsApi() {
            @Override public void logEventWithMetrics(String eventName, Map<String, String> param, int count, double metrics) {
                name[0] = eventName;
                params[0] = param;
                sent.countDown();
            }
            @Override public void logEvent(String eventName) { }
            @Override public void logEventWithParam(String eventName, String param) { }
            @Override public void onResume() { }
            @Override public void onPause() { }
            @Override public void onTerminate2() { }
        });
        TrackingService.start(RuntimeEnvironment.getApplication());

        new SdkEvent().sendInit();

        // await gives false after five seconds without the event, failing the test instead of
        // hanging it.
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        assertEquals("VELVATRA_Init", name[0]);
        assertEquals("1", params[0].get("ver"));
        assertEquals("5.18.1.100151640", params[0].get("sdk_version"));
    }
}
