/*
 * Bundles a cart id, a flow id and a shipping-info payload, all fixed at construction, for adding
 * shipping details to a flow.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;

public class EciFlowAddShippingInput extends EcbInput {

    private final String mFlowId;
    private final EcomAddShippingInfoPayload mBody;
    private final String mCartId;

    /**
     * Parameter order is cart, flow, body, which differs from the field order, so callers passing
     * two strings must not swap the ids.
     */
    public EciFlowAddShippingInput(String cartId, String flowId, EcomAddShippingInfoPayload body) {
        mFlowId = flowId;
        mBody = body;
        mCartId = cartId;
    }

    public EcomAddShippingInfoPayload getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * The output lists the flow id and body only; the cart id is not printed.
     */
    @Override
    public String toString() {
        return "EciFlowAddShippingInput{" + "mFlowId='"
                + mFlowId + '\'' + ", mBody="
                + mBody + '}';
    }

}
