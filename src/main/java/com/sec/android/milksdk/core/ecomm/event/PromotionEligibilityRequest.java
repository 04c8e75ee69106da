/*
 * Carries a promotionId, a customerId, skuIds and extraParams, each held as a single string that
 * starts null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class PromotionEligibilityRequest extends BaseRequestEvent {
    public String promotionId;
    public String customerId;
    public String skuIds;
    public String extraParams;

    public PromotionEligibilityRequest() {
    }
}
