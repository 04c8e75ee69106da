/*
 * Runs the pre-checkout step on one cart and yields an EcomShoppingCart. The cart id is the only
 * input: it is registered as a path param and passed to preCheckout, which takes no body argument.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsPreCheckoutPostRequest extends RadonApiNoRetryRequest<Void, EcomShoppingCart> {
    private final String cartId;

    public RadonApiCartsPreCheckoutPostRequest(String cartId) {
        // The input type is Void, so there is no payload and null is handed to the superclass.
        super(null);
        this.cartId = cartId;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService eCommerceService) {
        return eCommerceService.preCheckout(getApiVersion(), getHeaders(), this.cartId);
    }
}
