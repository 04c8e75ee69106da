/*
 * Drives UmaTracker against an OkHttp MockWebServer. UmaSdk.init runs first, and logEventWithParam
 * points the tracker at the server with an app key. One event with metrics is then queued, and
 * onPause sends it. The single recorded request is checked for its path and its form fields.
 */
package app.uma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events recorded through the tracker are sent together to the analytics server when the app pauses. */
@RunWith(RobolectricTestRunner.class)
public class UmaTrackerTest {

    @Test
    public void queuedEventsAreSentOnPause() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UmaSdk.init(context);
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            UmaTracker tracker = new UmaTracker(context, new UmaExtraData(context, "shop app"));
            // The trailing slash is removed from the server URL, so the tracker's "/i" endpoint
            // ends up as exactly the path asserted below.
            tracker.logEventWithParam(server.url("").toString().replaceAll("/$", ""), "app-key-1");
            tracker.logEventWithMetrics("VELVATRA_Init", Collections.singletonMap("ver", "1"), 1, 0.0d);

            tracker.onPause();

            // takeRequest waits up to 5 s and returns null if nothing arrived, which the
            // assertNotNull turns into a failure.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("/i", request.getPath());
            // The body is form-encoded, so it is URL-decoded before the JSON event text and the
            // field values are matched.
            String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
            assertTrue(body, body.startsWith("app_key=app-key-1&device_id="));
            assertTrue(body, body.contains("\"key\":\"VELVATRA_Init\""));
            // vendor_info carries the name passed to UmaExtraData, unencoded after decoding.
            assertTrue(body, body.contains("&vendor_info=shop app&new_user=1&qmwd_active_user=1111&session_id="));
        }
    }
}
