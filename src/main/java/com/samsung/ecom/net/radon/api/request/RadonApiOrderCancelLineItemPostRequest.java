/*
 * Cancels line items of an order and returns the updated EcomOrderContainer. The cancel payload is
 * sent as the body, and orderId fills the orderId path parameter and is also passed directly to
 * CartOrderService.cancelLineItem. The constructor takes the token first and the order id second;
 * a non-null token is added as a header on this call.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import java.util.HashMap;

import retrofit2.Call;

public class RadonApiOrderCancelLineItemPostRequest extends RadonApiNoRetryRequest<EcomOrderCancelPayload, EcomOrderContainer> {

    private final String orderId;
    private final String token;

    public RadonApiOrderCancelLineItemPostRequest(String token, String orderId, EcomOrderCancelPayload payload) {
        super(payload);
        this.orderId = orderId;
        this.token = token;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", this.orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(CartOrderService cartOrderService) {
        HashMap<String,String> headers = getHeaders();
        // A null token skips the header, so the call goes out with the headers from getHeaders
        // alone.
        if(token != null){
            headers.put("x-ecom-order-search-token", token);
        }
        return cartOrderService.cancelLineItem(getApiVersion(), headers, orderId, mInput);
    }
}
