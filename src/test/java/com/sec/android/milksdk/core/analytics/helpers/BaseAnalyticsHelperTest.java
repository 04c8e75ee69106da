/*
 * Checks that BaseAnalyticsHelper hands events to the AnalyticsRecorder sink, which setUp clears
 * so each test sees only its own events.
 */
package com.sec.android.milksdk.core.analytics.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAnalyticsHelperTest {

    @Before
    public void setUp() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        AnalyticsRecorder.getInstance().clear();
    }

    @Test
    public void jsonEventReachesTheSinkWithTypedParams() {
        // The name "/shop/deals-now" is recorded as "shop_deals_now". "count", typed integer with
        // value "3", becomes the long 3. "bad" cannot be parsed as an integer and "empty" has an
        // empty value, so neither reaches the Bundle.
        BaseAnalyticsHelper.getInstance().logJsonEvent("{\"name\":\"/shop/deals-now\",\"params\":["
                + "{\"key\":\"count\",\"value\":\"3\",\"type\":\"integer\"},"
                + "{\"key\":\"bad\",\"value\":\"x\",\"type\":\"integer\"},"
                + "{\"key\":\"empty\",\"value\":\"\"}]}");

        List<AnalyticsRecorder.Event> events = AnalyticsRecorder.getInstance().getEvents();
        assertEquals(1, events.size());
        // One recorded call named trackJsonEvent: values[0] holds the converted event name and
        // values[1] the parameter Bundle.
        assertEquals("trackJsonEvent", events.get(0).name);
        assertEquals("shop_deals_now", events.get(0).values.get(0));
        Bundle params = (Bundle) events.get(0).values.get(1);
        assertEquals(3L, params.getLong("count"));
        assertFalse(params.containsKey("bad"));
        assertFalse(params.containsKey("empty"));
    }

    @Test
    public void eventWithoutTypeIsDropped() {
        // An empty event type with null params must record nothing at all.
        BaseAnalyticsHelper.getInstance().logEventWithParams("", null);

        assertEquals(0, AnalyticsRecorder.getInstance().getEvents().size());
    }
}
