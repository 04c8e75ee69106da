/*
 * A mutable parameter map for one event, sent through the shared Tracker.
 */
package shop.common.analytics.events;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of one analytics event (its parameters); {@link #tracker} sends events with it through the
 * app's analytics helper.
 */
public class AnalyticsData {

    public static final Tracker tracker = new Tracker();

    public final Map<String, Object> params = new HashMap<>();

    /** Sends an event with its label and data. */
    public static class Tracker {
        public void trackEvent(String event, String label, AnalyticsData data) {
            // Copies the params, so adding the label never changes the caller's AnalyticsData. A
            // null data sends only the label, and a "label" key already in params is overwritten.
            Map<String, Object> params = new HashMap<>(data == null ? new HashMap<>() : data.params);
            params.put("label", label);
            BaseAnalyticsHelper.getInstance().trackState(event, params);
        }
    }
}
