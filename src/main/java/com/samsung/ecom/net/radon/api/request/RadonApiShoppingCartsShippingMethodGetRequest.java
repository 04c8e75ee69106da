/*
 * Fetches the shipping method for one cart from StoreInventoryService, using the retrying base.
 * There is no input, so the input type is Void and super gets null. The cart id fills the cartId
 * path parameter and is the only argument besides version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsShippingMethodGetRequest extends RadonApiRetryRequest<Void, EcomShippingMethod> {
    private final String mCartId;

    public RadonApiShoppingCartsShippingMethodGetRequest(String cartId) {
        super(null);
        mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShippingMethod>> getRetrofitCall(StoreInventoryService retrofitService) {
        return retrofitService.getShippingMethod(getApiVersion(), getHeaders(), mCartId);
    }
}
