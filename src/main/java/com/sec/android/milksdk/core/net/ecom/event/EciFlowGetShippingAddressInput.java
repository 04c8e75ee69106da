/*
 * Carries the flow id whose shipping address is wanted. The id is final and set once.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciFlowGetShippingAddressInput extends EcbInput {

    private final String mFlowId;

    public EciFlowGetShippingAddressInput(String flowId) {
        mFlowId = flowId;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * For flow id "F1" the output is EciFlowGetShippingAddressInput{, mFlowId='F1'}.
     */
    @Override
    public String toString() {
        return "EciFlowGetShippingAddressInput{" +
                "" +
                ", mFlowId='" + mFlowId + '\'' +
                '}';
    }

}
