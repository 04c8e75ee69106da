/*
 * Posts an order return for one order. The return payload goes to the superclass and reaches
 * postOrderReturn as mInput. The order id is registered as the "orderId" path parameter and is
 * also passed directly to the service method.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiOrderReturnPostRequest extends RadonApiNoRetryRequest<EcomOrderReturnPayload, EcomOrderContainer> {
    private final String orderId;


    public RadonApiOrderReturnPostRequest(String orderId, EcomOrderReturnPayload p) {
        super(p);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(CartOrderService cartOrderService) {
        // No token header is added here, so the call carries only the headers from getHeaders.
        return cartOrderService.postOrderReturn(getApiVersion(), getHeaders(), orderId, mInput);
    }
}
