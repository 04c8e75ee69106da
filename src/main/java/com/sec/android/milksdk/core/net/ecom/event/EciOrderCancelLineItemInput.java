/*
 * Bundles an order id, a cancellation payload and a guest search payload, all final, for
 * cancelling line items. Guest details travel alongside the regular cancel payload.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;

public class EciOrderCancelLineItemInput extends EcbInput {

    private final String mOrderId;
    private final EcomOrderCancelPayload mInput;
    private final EcomGuestSearchPayload mGuestInput;

    /**
     * Stores all three as given. The guest payload may be null, since nothing here checks it.
     */
    public EciOrderCancelLineItemInput(String orderId, EcomOrderCancelPayload input, EcomGuestSearchPayload guestInput) {
        mOrderId = orderId;
        mInput = input;
        mGuestInput = guestInput;
    }

    public EcomGuestSearchPayload getGuestInput() {
        return mGuestInput;
    }

    public EcomOrderCancelPayload getInput() {
        return mInput;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Calls mInput.toString() directly, so this needs a non-null cancel payload or it throws
     * NullPointerException. The guest payload is not printed.
     */
    @Override
    public String toString() {
        return "EciOrderCancelInput{" +
                "mOrderId='" + mOrderId + "" +
                "mInput='" + mInput.toString() + "" + '}';
    }

}
