/*
 * Carries an EcomOrderRefundPayload in the field named orderId and an itemId string; both start
 * null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class ReturnItemEvent extends BaseRequestEvent {
    public EcomOrderRefundPayload orderId;
    public String itemId;

    public ReturnItemEvent() {
    }
}
