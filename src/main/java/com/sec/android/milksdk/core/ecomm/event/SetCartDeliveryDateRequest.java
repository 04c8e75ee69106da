/*
 * Carries a delivery date and remarks as strings; the getters return the same public fields
 * unchanged and do not check for null.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class SetCartDeliveryDateRequest extends CartRequest {
    public String remarks;
    public String deliveryDate;
    public SetCartDeliveryDateRequest() {
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getRemarks() {
        return remarks;
    }
}
