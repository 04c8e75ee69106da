/*
 * A discount request that extends BaseRequestEvent and carries an apply payload and a discount
 * code.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class ApplyDiscountEvent extends BaseRequestEvent {
    /**
     * Holds the payload object; both fields start null.
     */
    public EcomOrderDiscountApplyPayload orderId;
    public String discountCode;

    public ApplyDiscountEvent() {
    }
}
