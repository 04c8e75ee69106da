/*
 * Pairs a discount payload with the order id it targets. Both are final and set through the
 * constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;

public class EciOrderDiscountApplyInput extends EcbInput {

    private final EcomOrderDiscountApplyPayload input;
    private final String orderId;

    public EciOrderDiscountApplyInput(EcomOrderDiscountApplyPayload theData, String theOrder) {
        input = theData;
        orderId = theOrder;
    }

    public EcomOrderDiscountApplyPayload getInput() {
        return input;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The label text differs from the class name, and the order id is omitted from this output.
     */
    @Override
    public String toString() {
        return "EciGuestOrderDiscountInput{" +
                "input=" + input +
                '}';
    }

}
