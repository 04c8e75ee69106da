/*
 * Runs the pre-checkout step on one cart and yields an EcomShoppingCart4. Unlike most V4 requests
 * here, it carries no country code. The cart id is registered as a path param and passed to
 * preCheckoutV4, which takes no body.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsPreCheckoutPostRequestV4 extends RadonApiNoRetryRequest<Void, EcomShoppingCart4> {
    private final String cartId;

    public RadonApiCartsPreCheckoutPostRequestV4(String cartId) {
        // The input type is Void, so null is handed to the superclass as the input.
        super(null);
        this.cartId = cartId;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        return eCommerceService.preCheckoutV4(getApiVersion(), getHeaders(), this.cartId);
    }
}
