/*
 * Holds a refund payload together with the order id it applies to. Both values are final and set
 * by the constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;

public class EciGuestOrderRefundInput extends EcbInput {

    private final EcomOrderRefundPayload input;
    private final String orderId;

    /**
     * Argument order is payload first, then order id.
     */
    public EciGuestOrderRefundInput(EcomOrderRefundPayload theData, String theOrder) {
        input = theData;
        orderId = theOrder;
    }

    public EcomOrderRefundPayload getInput() {
        return input;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Only the payload is printed; the order id is left out of this output.
     */
    @Override
    public String toString() {
        return "EciGuestOrderRefundInput{" +
                "input=" + input +
                '}';
    }

}
