/*
 * Posts return line items for one order, with an optional order search token sent as a header. The
 * constructor keeps the order id and token and hands the line-item wrapper to the superclass.
 * initPathParams registers the order id under "orderId". getRetrofitCall passes the same id, the
 * inherited mInput and the headers to postOrderReturnLineItems.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import java.util.HashMap;

import retrofit2.Call;

public class RadonApiOrderReturnLineItemPostRequest extends RadonApiNoRetryRequest<RadonOrderReturnLineItemsInputWrapper, EcomOrderContainer> {
    private final String orderId;
    private final String token;


    public RadonApiOrderReturnLineItemPostRequest(String token, String orderId, RadonOrderReturnLineItemsInputWrapper wrapper) {
        super(wrapper);
        this.orderId = orderId;
        this.token = token;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", orderId);
    }


    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(CartOrderService cartOrderService) {
        HashMap<String, String> map = getHeaders();

        // With a null token, no "x-ecom-order-search-token" entry is put into the map, so the call
        // carries only what getHeaders returned.
        if (token != null)
            map.put("x-ecom-order-search-token", token);

        return cartOrderService.postOrderReturnLineItems(getApiVersion(), map, orderId, mInput);
    }
}
