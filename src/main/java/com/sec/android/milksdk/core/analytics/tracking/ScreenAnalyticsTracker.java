/*
 * A thin wrapper that forwards each call unchanged to the BaseAnalyticsHelper singleton. It keeps
 * no state of its own beyond the helper reference.
 */
package com.sec.android.milksdk.core.analytics.tracking;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import java.util.Map;

/**
 * The analytics of an older screen (BaseFragment's analyticsTracker): its screen views, its
 * events (with their data, or as category/action/label with the user and session) and the support
 * calls it starts, through the app's analytics helper. release() sends what the helper still holds
 * back when the screen goes away.
 */
public class ScreenAnalyticsTracker {

    /**
     * Fetched once at construction, so the helper singleton must be obtainable before any tracker
     * is created.
     */
    private final BaseAnalyticsHelper helper = BaseAnalyticsHelper.getInstance();

    public void trackScreen(String screenName) {
        helper.logScreenName(screenName);
    }

    public void trackEventWithData(String eventName, Map<String, Object> data) {
        helper.logEvent(eventName, data);
    }

    public void trackEvent(String category, String action, String label, String userId, String sessionId) {
        // The helper's sixth argument is always null here; a caller that needs it must use the
        // helper directly.
        helper.trackEvent(category, action, label, userId, sessionId, null);
    }

    public void trackPhoneCall(String number, String origin, String detail) {
        helper.logPhoneCall(number, origin, detail);
    }

    public void release() {
        // Holds nothing itself; this only asks the shared helper to flush.
        helper.flushPending();
    }
}
