/*
 * Input event carrying shipping info for a cart plus a flow id string; all three values are final,
 * set once in the constructor and read through getters.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;

public class EciCartAddShippingInput extends EcbInput {

    private final String mCartId;
    private final EcomShippingInfoPayload mBody;
    private final String mFlowId;

    /**
     * Argument order is cart id, flow id, body, which differs from the order the fields are
     * declared in.
     */
    public EciCartAddShippingInput(String cartId, String flowId, EcomShippingInfoPayload body) {

        mCartId = cartId;
        mBody = body;
        mFlowId = flowId;
    }

    public EcomShippingInfoPayload getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * Log text includes all three stored values.
     */
    @Override
    public String toString() {
        return "EciCartAddShippingInput{" +
                "mCartId='" + mCartId + '\'' +
                "mFlowId='" + mFlowId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
