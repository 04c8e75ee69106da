/*
 * Fetches one shopping cart from StoreInventoryService with a bodiless request. Null goes to the
 * superclass as input. The id given to the constructor is kept in mCartId, registered as the
 * "cartId" path parameter, and passed to getShoppingCart with the version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsGetIdRequest extends RadonApiRetryRequest<Void, EcomShoppingCart> {
    private final String mCartId;

    public RadonApiShoppingCartsGetIdRequest(String id) {
        super(null);
        mCartId = id;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(StoreInventoryService storeInventoryService) {

        return storeInventoryService.getShoppingCart(getApiVersion(), getHeaders(), mCartId);
    }


}
