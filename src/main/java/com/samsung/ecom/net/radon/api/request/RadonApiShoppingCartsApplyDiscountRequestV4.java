/*
 * Applies discounts to one cart with a bodiless request and returns an EcomShoppingCart4. Null
 * goes to the superclass as input, the cart id is registered as "cartId", and getRetrofitCall
 * passes it to applyCartDiscountV4. Unlike the other V4 cart requests here, this one takes no
 * country code.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsApplyDiscountRequestV4 extends RadonApiNoRetryRequest<Void, EcomShoppingCart4> {

    private final String cartId;

    public RadonApiShoppingCartsApplyDiscountRequestV4(String cartId) {
        super(null);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService cartOrderService) {

        return cartOrderService.applyCartDiscountV4(getApiVersion(), getHeaders(), cartId);
    }
}
