/*
 * Wraps one postal-code lookup request payload, which is final and returned unchanged by getBody.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupRequestPayload;

public class EciFlowPostalCodeLookupInput extends EcbInput {

    private final EcomPDPPostalCodeLookupRequestPayload mBody;

    public EciFlowPostalCodeLookupInput(EcomPDPPostalCodeLookupRequestPayload body) {
        mBody = body;
    }

    public EcomPDPPostalCodeLookupRequestPayload getBody() {
        return mBody;
    }

    /**
     * Output is the class label around the payload's own toString, or "null" when no body was
     * given.
     */
    @Override
    public String toString() {
        return "EciFlowPostalCodeLookupInput{" +
                "mBody=" + mBody +
                '}';
    }

}
