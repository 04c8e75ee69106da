/*
 * Identifies one line item within an order for carrier activation. Both ids are final and set at
 * construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderCarrierActivateInput extends EcbInput {

    private final String mLineItemId;
    private final String mOrderId;

    /**
     * Parameter order is order id, then line item id. The swapped assignment order inside the
     * constructor makes no difference.
     */
    public EciOrderCarrierActivateInput(String mOrderId, String lineItemId) {

        mLineItemId = lineItemId;
        this.mOrderId = mOrderId;
    }

    public String getLineItemId() {
        return mLineItemId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * For "O1" and "L2" the output is EciOrderCarrierActivateInput{mOrderId='O1,mLineItemId='L2}.
     */
    @Override
    public String toString() {
        return "EciOrderCarrierActivateInput{" +
                "mOrderId='" + mOrderId + "" +
                ",mLineItemId='" + mLineItemId + '}';
    }

}
