/*
 * Fetches the shipping options for one cart, wrapped in RadonShippingOptionsOutputWrapper, from
 * StoreInventoryService using the retrying base. It carries no input, so super receives null. The
 * cart id fills the cartId path parameter and is passed unchanged to getShippingOptions after the
 * API version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.wrapper.ecom.array.RadonShippingOptionsOutputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsShippingOptionsGetRequest extends RadonApiRetryRequest<Void, RadonShippingOptionsOutputWrapper> {

    private final String cartId;

    public RadonApiShoppingCartsShippingOptionsGetRequest(String cartId) {
        super(null);
        this.cartId = cartId;
    }
    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<RadonShippingOptionsOutputWrapper>> getRetrofitCall(StoreInventoryService retrofitService) {
        return retrofitService.getShippingOptions(getApiVersion(), getHeaders(), cartId);
    }
}
