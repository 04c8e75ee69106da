/*
 * Pairs a flow id with an encrypted existing-account payload so that both travel together when an
 * existing credit account is linked to that flow.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;

public class EciFlowLinkExistingTDBankCreditAccountInput extends EcbInput {

    private final String mFlowId;
    private final EcomTDBankExistingAccountEncryptedPayload mBody;

    /**
     * Stores both values as given, with no null checks and no copying of the payload.
     */
    public EciFlowLinkExistingTDBankCreditAccountInput(String flowId, EcomTDBankExistingAccountEncryptedPayload body) {
        mFlowId = flowId;
        mBody = body;
    }

    public EcomTDBankExistingAccountEncryptedPayload getBody() {
        return mBody;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * Prints the payload through its own toString, so what appears depends on that type.
     */
    @Override
    public String toString() {
        return "EciFlowLinkExistingTDBankCreditAccountInput{" +
                "mFlowId='" + mFlowId + '\'' +
                ", mBody=" + mBody +
                '}';
    }

}
