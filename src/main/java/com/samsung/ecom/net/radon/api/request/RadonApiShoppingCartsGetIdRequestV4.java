/*
 * Fetches one shopping cart for a given country from StoreInventoryService and returns an
 * EcomShoppingCart4. Null goes to the superclass as input. The cart id is registered as "cartId",
 * and getRetrofitCall passes the country, version, headers and cart id to getShoppingCartV4.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsGetIdRequestV4 extends RadonApiRetryRequest<Void, EcomShoppingCart4> {
    private final String mCartId;
    /**
     * It is not final, but it is assigned only in the constructor. It is passed first to
     * getShoppingCartV4 and is never registered as a path parameter.
     */
    private String countryCode;

    public RadonApiShoppingCartsGetIdRequestV4(String id, String countryCode) {
        super(null);
        mCartId = id;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.getShoppingCartV4(countryCode, getApiVersion(), getHeaders(), mCartId);
    }
}
