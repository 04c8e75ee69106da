/*
 * Names the order and shipment whose label is wanted, and carries an optional guest search payload
 * alongside them. All three values are final and set together in the constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;

public class EciOrderGetShipmentLabelInput extends EcbInput {

    private final String mOrderId;
    private final String mShipmentId;
    private final EcomGuestSearchPayload mGuestInput;

    /**
     * Stores the guest payload as given. It may be null, since nothing here checks it.
     */
    public EciOrderGetShipmentLabelInput(String orderId, String shipmentId, EcomGuestSearchPayload guestSearchPayload) {
        mOrderId = orderId;
        mShipmentId = shipmentId;
        mGuestInput = guestSearchPayload;
    }

    public EcomGuestSearchPayload getGuestInput() {
        return mGuestInput;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getShipmentId() {
        return mShipmentId;
    }

    /**
     * Prints the order and shipment ids with no separator between them, and leaves out the guest
     * payload.
     */
    @Override
    public String toString() {
        return "EciOrderGetShipmentLabelInput{" +
                "mOrderId='" + mOrderId + "" +
                "mShipmentId='" + mShipmentId + "}";
    }

}
