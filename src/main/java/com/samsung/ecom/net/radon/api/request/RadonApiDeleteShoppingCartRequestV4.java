package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

/**
 * V4 variant of cart deletion. Like the non-V4 request, it sends no body and uses the cart id as
 * the cartId path parameter. It also takes a country code, which is passed as the first argument
 * of deleteShoppingCartV4 rather than being registered as a path parameter.
 */
public class RadonApiDeleteShoppingCartRequestV4 extends RadonApiRetryRequest<Void, EcomApiStatus> {
    private final String cartId;
    private final String countryCode;

    public RadonApiDeleteShoppingCartRequestV4(String cartId, String countryCode) {
        super(null);
        this.cartId = cartId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomApiStatus>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.deleteShoppingCartV4(countryCode, getApiVersion(), getHeaders(), this.cartId);
    }
}
