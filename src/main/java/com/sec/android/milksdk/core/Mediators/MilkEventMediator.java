/*
 * Stateless eager singleton that builds a fresh parameter map for each click and logs it as one
 * "click_event" through BaseAnalyticsHelper.
 */
package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

/** Sends the screens' click events (the page, the control clicked, where it leads) to the app's analytics. */
public class MilkEventMediator {

    private static final MilkEventMediator INSTANCE = new MilkEventMediator();

    public static MilkEventMediator getInstance() {
        return INSTANCE;
    }

    /** The last three (a product, a category, a position) are left out when null. */
    public void trackClickEvent(String page, String ctaName, String destination, String productId,
            String category, String position) {
        Map<String, Object> params = new HashMap<>();
        // page, cta_name and destination are always put, even when null, since a HashMap accepts
        // null values; the analytics call then receives those keys with null.
        params.put("page", page);
        params.put("cta_name", ctaName);
        params.put("destination", destination);
        if (productId != null) params.put("product_id", productId);
        if (category != null) params.put("category", category);
        if (position != null) params.put("position", position);
        BaseAnalyticsHelper.getInstance().logEventWithParams("click_event", params);
    }
}
