/*
 * Holds the single order id to fetch, fixed at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderGetInput extends EcbInput {

    private final String mOrderId;

    public EciOrderGetInput(String orderId) {
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * For "O1" this produces EciOrderGetInput{mOrderId='O1}.
     */
    @Override
    public String toString() {
        return "EciOrderGetInput{" +
                "mOrderId='" + mOrderId + "}";
    }

}
