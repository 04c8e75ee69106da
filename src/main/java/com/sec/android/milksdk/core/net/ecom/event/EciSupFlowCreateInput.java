/*
 * Wraps a purchase flow payload as an immutable input. toString builds its text by string
 * concatenation, so a null payload prints as null instead of throwing.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowPayload;

public class EciSupFlowCreateInput extends EcbInput {

    private final EcomPurchaseFlowPayload mBody;

    public EciSupFlowCreateInput(EcomPurchaseFlowPayload body) {
        mBody = body;
    }

    public EcomPurchaseFlowPayload getBody() {
        return mBody;
    }

    @Override
    public String toString() {
        return "EciSupFlowCreateInput {" +
                ", mBody=" + mBody +
                '}';
    }
}
