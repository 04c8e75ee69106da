/*
 * Groups a flow template, a base SKU id and a carrier, all final and set together, so an instance
 * describes one active-flow query.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCarrier;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;

public class EciFlowGetActiveInput extends EcbInput {

    private final EcomFlowTemplate mTemplateId;
    private final String mBaseSkuId;
    private final EcomCarrier mCarrier;

    /**
     * Any argument may be null, since nothing here checks them. The getters simply return what was
     * passed.
     */
    public EciFlowGetActiveInput(EcomFlowTemplate templateId, String baseSkuId,
                                 EcomCarrier carrier) {
        mTemplateId = templateId;
        mBaseSkuId = baseSkuId;
        mCarrier = carrier;
    }

    public String getBaseSkuId() {
        return mBaseSkuId;
    }

    public EcomCarrier getCarrier() {
        return mCarrier;
    }

    public EcomFlowTemplate getTemplateId() {
        return mTemplateId;
    }

    /**
     * The empty literal leaves a comma right after the brace. For template T, SKU "S1" and carrier
     * C the output is EciFlowGetActiveInput{, mTemplateId=T, mBaseSkuId='S1', mCarrier=C}.
     */
    @Override
    public String toString() {
        return "EciFlowGetActiveInput{" +
                "" +
                ", mTemplateId=" + mTemplateId +
                ", mBaseSkuId='" + mBaseSkuId + '\'' +
                ", mCarrier=" + mCarrier +
                '}';
    }

}
