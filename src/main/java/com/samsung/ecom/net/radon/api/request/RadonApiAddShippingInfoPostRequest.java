/*
 * Sends one POST that attaches shipping details to an existing cart and yields an
 * EcomShoppingCart, the non-V4 cart model. The constructor hands the payload to the superclass,
 * where it is read back as mInput, and keeps the cart id. initPathParams registers that id, and
 * getRetrofitCall passes it with the API version, headers and payload to addShippingInfo.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiAddShippingInfoPostRequest extends RadonApiNoRetryRequest<EcomAddShippingInfoPayload, EcomShoppingCart> {
    private final String mCartId;

    public RadonApiAddShippingInfoPostRequest(String cartId, EcomAddShippingInfoPayload ecomAddShippingInfoPayload) {
        super(ecomAddShippingInfoPayload);
        this.mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService eCommerceService) {
        // Unlike the V4 variant, this call takes no country code.
        return eCommerceService.addShippingInfo(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
