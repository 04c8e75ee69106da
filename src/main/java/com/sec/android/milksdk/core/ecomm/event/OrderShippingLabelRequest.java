/*
 * Names an order and one of its shipments and carries a labelFormat payload; the empty constructor
 * leaves all three fields null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class OrderShippingLabelRequest extends BaseRequestEvent {
    public String orderId;
    public String shipmentId;
    public EcomGuestSearchPayload labelFormat;

    public OrderShippingLabelRequest() {
    }
}
