/*
 * Wraps an order id and a delivery-date-and-remarks payload as one radon input; both are stored
 * exactly as the constructor receives them.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.sec.android.milksdk.core.net.radon.event.common.RdbInput;

public class EciOrderSetDeliveryDateAndRemarksInput extends RdbInput {

    private final String orderId;
    private RadonSetDeliveryDateAndRemarksParamsPayload body;

    /**
     * No null checks are made, so getOrderId and getBody return whatever the caller passed,
     * including null.
     */
    public EciOrderSetDeliveryDateAndRemarksInput(String orderId,
                                                  RadonSetDeliveryDateAndRemarksParamsPayload body){
        this.orderId = orderId;
        this.body = body;

    }

    public RadonSetDeliveryDateAndRemarksParamsPayload getBody() {
        return body;
    }

    public String getOrderId() {
        return orderId;
    }
}
