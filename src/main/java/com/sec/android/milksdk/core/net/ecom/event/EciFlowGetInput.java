/*
 * Holds one flow id, final and set at construction, and returns it as given.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciFlowGetInput extends EcbInput {

    private final String mFlowId;

    public EciFlowGetInput(String flowId) {
        mFlowId = flowId;
    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * For flow id "F1" this produces EciFlowGetInput{, mFlowId='F1'}.
     */
    @Override
    public String toString() {
        return "EciFlowGetInput{" +
                "" +
                ", mFlowId='" + mFlowId + '\'' +
                '}';
    }

}
