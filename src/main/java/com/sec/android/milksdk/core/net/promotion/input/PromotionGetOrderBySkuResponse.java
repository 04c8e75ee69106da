/*
 * Response event mapping each SKU to a SkuMap through a HashMap in the nested EventData. The
 * constructor only forwards its Long to PlatformEvent and leaves eventData null until a caller
 * fills it.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.net.promotion.model.SkuMap;
import com.sec.android.milksdk.core.platform.PlatformEvent;

import java.util.HashMap;

public class PromotionGetOrderBySkuResponse extends PlatformEvent {
    public EventData eventData;

    public static final class EventData {
        public HashMap<String, SkuMap> skuToOrders;
    }

    public PromotionGetOrderBySkuResponse(Long l) {
        super(l);
    }
}
