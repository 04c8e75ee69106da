/*
 * Pairs a flow id with a credit application payload, both final and set at construction, for
 * submitting that application within the flow.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;

public class EciFlowSubmitTDBankCreditApplicationInput extends EcbInput {

    private final String mFlowId;
    private final EcomCreditApplicationPayload mBody;

    /**
     * Stores the references as given. Nothing validates that either the flow id or the body is
     * present.
     */
    public EciFlowSubmitTDBankCreditApplicationInput(String flowId, EcomCreditApplicationPayload body) {
        mFlowId = flowId;
        mBody = body;
    }

    public EcomCreditApplicationPayload getBody() {
        return mBody;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * Prints the payload using its own toString.
     */
    @Override
    public String toString() {
        return "EciFlowSubmitTDBankCreditApplicationInput{" +
                "mFlowId='" + mFlowId + '\'' +
                ", mBody=" + mBody +
                '}';
    }

}
