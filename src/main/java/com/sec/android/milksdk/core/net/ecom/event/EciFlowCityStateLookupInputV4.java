/*
 * Has the same shape as EciFlowCityStateLookupInput but wraps the V4 request payload type. The
 * payload is fixed at construction and is returned unchanged.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayloadV4;

public class EciFlowCityStateLookupInputV4 extends EcbInput {

    private final EcomPurchaseFlowCityStateLookupRequestPayloadV4 mBody;

    public EciFlowCityStateLookupInputV4(EcomPurchaseFlowCityStateLookupRequestPayloadV4 body) {
        mBody = body;
    }

    public EcomPurchaseFlowCityStateLookupRequestPayloadV4 getBody() {
        return mBody;
    }

    @Override
    public String toString() {
        return "EciFlowCityStateLookupInput{" +
                "mBody=" + mBody + '}';
    }

}
