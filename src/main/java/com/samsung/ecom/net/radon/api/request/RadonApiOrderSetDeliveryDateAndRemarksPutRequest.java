/*
 * Sends a PUT that sets the delivery date and remarks on one order. The payload passes through the
 * superclass to putOrderDeliveryDateAndRemarks as mInput. The order id is registered as the
 * "orderId" path parameter and is also passed straight to that method.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiOrderSetDeliveryDateAndRemarksPutRequest extends RadonApiNoRetryRequest<RadonSetDeliveryDateAndRemarksParamsPayload, EcomOrderContainer> {
    /**
     * orderId is public but final, so callers can read which order the request targets but cannot
     * change it after construction.
     */
    public final String orderId;

    public RadonApiOrderSetDeliveryDateAndRemarksPutRequest(String orderId, RadonSetDeliveryDateAndRemarksParamsPayload payload) {
        super(payload);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.putOrderDeliveryDateAndRemarks(getApiVersion(), getHeaders(), orderId, mInput);
    }
}
