/*
 * Applies discounts to one cart with a bodiless request and returns the resulting
 * EcomShoppingCart. The superclass receives null as input, and the cart id is registered under
 * "cartId". getRetrofitCall passes the same id to applyCartDiscount with the version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsApplyDiscountRequest extends RadonApiNoRetryRequest<Void, EcomShoppingCart> {

    private final String cartId;

    public RadonApiShoppingCartsApplyDiscountRequest(String cartId) {
        super(null);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService cartOrderService) {

        return cartOrderService.applyCartDiscount(getApiVersion(), getHeaders(), cartId);
    }

}
