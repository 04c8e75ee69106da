/*
 * Request event carrying a list of SKUs inside a nested EventData holder. The list constructor
 * wraps the SKUs in a new EventData. The other constructor stores the given holder by reference,
 * so it is shared with the caller.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

import java.util.List;

public class PromotionGetAlreadyUsedRequest extends BaseRequestEvent {
    public EventData eventData;

    public static final class EventData {
        public List<String> skus;
    }

    public PromotionGetAlreadyUsedRequest(EventData eventData) {
        this.eventData = eventData;
    }

    public PromotionGetAlreadyUsedRequest(List<String> skus) {
        EventData eventData = new EventData();
        this.eventData = eventData;
        eventData.skus = skus;
    }
}
