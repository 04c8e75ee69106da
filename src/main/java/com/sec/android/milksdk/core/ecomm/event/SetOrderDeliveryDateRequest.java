/*
 * Carries an orderId, a deliveryDate and remarks as public strings; the three getters return those
 * fields unchanged, so null comes back for any field that was never set.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class SetOrderDeliveryDateRequest extends BaseRequestEvent {
    public String remarks;
    public String deliveryDate;
    public String orderId;
    public SetOrderDeliveryDateRequest() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getRemarks() {
        return remarks;
    }
}
