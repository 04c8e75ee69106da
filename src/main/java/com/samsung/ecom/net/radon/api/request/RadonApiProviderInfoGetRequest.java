/*
 * Fetches provider information for one cart with a bodiless request. The cart id given to the
 * constructor is registered as the "cartId" path parameter and is passed to getCartProviderInfo
 * with the version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiProviderInfoGetRequest extends RadonApiNoRetryRequest<Void, RadonCartProviderInfo2> {
    /**
     * It is not final, but it is assigned only in the constructor and nothing here changes it.
     */
    private String cartId;

    public RadonApiProviderInfoGetRequest(String id) {
        super(null);
        cartId = id;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<RadonCartProviderInfo2>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.getCartProviderInfo(getApiVersion(), getHeaders(), cartId);
    }
}
