/*
 * Builds the PUT call that picks a shipping method for a cart and returns the updated
 * EcomShoppingCart. The EcomShippingMethod given to the constructor is sent as the request body
 * through mInput. mCartId serves both as the cartId path parameter and as an explicit argument to
 * CartOrderService.setShippingMethod.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsShippingMethodPutRequest extends RadonApiNoRetryRequest<EcomShippingMethod, EcomShoppingCart> {

    private final String mCartId;

    public RadonApiCartsShippingMethodPutRequest(String cartId, EcomShippingMethod method) {
        super(method);
        this.mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.setShippingMethod(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
