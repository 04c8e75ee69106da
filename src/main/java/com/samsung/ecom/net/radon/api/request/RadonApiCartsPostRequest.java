/*
 * Creates a cart from an EcomShoppingCartServicePayload and yields an EcomShoppingCart. No cart id
 * exists yet, so initPathParams adds nothing and createCart receives only the API version, headers
 * and payload.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsPostRequest extends RadonApiNoRetryRequest<EcomShoppingCartServicePayload, EcomShoppingCart> {
    public RadonApiCartsPostRequest(EcomShoppingCartServicePayload input) {
        // The payload is stored by the superclass and read back as mInput when the call is built.
        super(input);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService eCommerceService) {
        return eCommerceService.createCart(getApiVersion(), getHeaders(), this.mInput);
    }

    @Override
    protected void initPathParams() {
    }
}
