/*
 * Returns a label string, a bol string and the image format type from EcomShipmentLabelPayload;
 * the constructor sets none of them.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ShipmentLabelResultEvent extends BaseEvent {
    public String label;
    public String bol;
    public EcomShipmentLabelPayload.ImageFormat imageFormat;

    public ShipmentLabelResultEvent(Long transactionId) {
        super(transactionId);
    }
}
