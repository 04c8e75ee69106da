/*
 * Builds the PUT call that sets a delivery date and remarks on one cart, and gets back the updated
 * EcomShoppingCart wrapped in a RadonResponsePayload. The cart id fills the cartId path parameter
 * and is also passed directly to CartOrderService.setDeliveryDateAndRemarks, along with the API
 * version, the headers and the params payload.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsSetDeliveryDateAndRemarksPutRequest
        extends RadonApiNoRetryRequest<RadonSetDeliveryDateAndRemarksParamsPayload, EcomShoppingCart> {
    /**
     * Public and final, so callers can read which cart the request targets but cannot change it.
     */
    public final String cartId;

    public RadonApiCartsSetDeliveryDateAndRemarksPutRequest(String cartId, RadonSetDeliveryDateAndRemarksParamsPayload mInput) {
        super(mInput);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.setDeliveryDateAndRemarks(getApiVersion(), getHeaders(), this.cartId, this.mInput);
    }
}
