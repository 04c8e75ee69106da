/*
 * Carries one city/state lookup request payload, fixed at construction, and exposes it unchanged
 * through getBody.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;

public class EciFlowCityStateLookupInput extends EcbInput {

    private final EcomPurchaseFlowCityStateLookupRequestPayload mBody;

    public EciFlowCityStateLookupInput(EcomPurchaseFlowCityStateLookupRequestPayload body) {
        mBody = body;
    }

    public EcomPurchaseFlowCityStateLookupRequestPayload getBody() {
        return mBody;
    }

    /**
     * The body is rendered by the payload's own toString, and a null body prints as "null".
     */
    @Override
    public String toString() {
        return "EciFlowCityStateLookupInput{" +
                "mBody=" + mBody + '}';
    }

}
