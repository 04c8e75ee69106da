/*
 * Sends one POST that attaches shipping details to an existing cart and yields an
 * EcomShoppingCart4. The constructor hands the payload to the superclass, where it is later read
 * back as mInput, and keeps the cart id. initPathParams registers that id, and getRetrofitCall
 * passes it with the API version, headers and payload to addShippingInfoV4.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiAddShippingInfoPostRequestV4 extends RadonApiNoRetryRequest<EcomAddShippingInfoPayload, EcomShoppingCart4> {
    private final String mCartId;

    public RadonApiAddShippingInfoPostRequestV4(String cartId, EcomAddShippingInfoPayload ecomAddShippingInfoPayload) {
        super(ecomAddShippingInfoPayload);
        this.mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        // The cart id reaches the service twice: once through the registered path params and once
        // as a direct argument.
        return eCommerceService.addShippingInfoV4(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
