/*
 * Holds the order id and line item id whose fulfillment readiness is queried. Both are final.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderGetFulfillmentReadinessInput extends EcbInput {

    private final String mOrderId;
    private final String mLineItemId;

    public EciOrderGetFulfillmentReadinessInput(String orderId, String lineItemId) {
        mOrderId = orderId;
        mLineItemId = lineItemId;
    }

    public String getLineItemId() {
        return mLineItemId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * No separator appears between the fields. For "O1" and "L2" it gives
     * EciOrderGetFulfillmentReadinessInput{mOrderId='O1mLineItemId='L2}.
     */
    @Override
    public String toString() {
        return "EciOrderGetFulfillmentReadinessInput{" +
                "mOrderId='" + mOrderId + "" +
                "mLineItemId='" + mLineItemId + "}";
    }

}
