/*
 * Same request shape as the non-V4 delivery-date request, but it calls
 * CartOrderService.setDeliveryDateAndRemarksV4 and expects an EcomShoppingCart4 back.
 * initPathParams registers the cart id as the cartId path parameter. The id is also passed
 * directly to the service method, along with the API version, the headers and the params payload
 * held in mInput.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4
        extends RadonApiNoRetryRequest<RadonSetDeliveryDateAndRemarksParamsPayload, EcomShoppingCart4> {
    public final String cartId;

    public RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4(String cartId, RadonSetDeliveryDateAndRemarksParamsPayload mInput) {
        super(mInput);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.setDeliveryDateAndRemarksV4(getApiVersion(), getHeaders(), this.cartId, this.mInput);
    }
}
