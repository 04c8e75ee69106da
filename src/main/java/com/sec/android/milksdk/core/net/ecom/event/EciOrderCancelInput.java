/*
 * Holds an order id and an external reference id, both final, identifying the order to cancel.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderCancelInput extends EcbInput {

    private final String mOrderId;
    private final String mExtRefId;

    public EciOrderCancelInput(String orderId, String extRefId) {
        mOrderId = orderId;
        mExtRefId = extRefId;
    }

    public String getExtRefId() {
        return mExtRefId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * No separators appear between the parts. For "O1" and "R9" it yields
     * EciOrderCancelInput{mOrderId='O1mExtRefId='R9}.
     */
    @Override
    public String toString() {
        return "EciOrderCancelInput{" +
                "mOrderId='" + mOrderId + "" +
                "mExtRefId='" + mExtRefId + "" + '}';
    }

}
