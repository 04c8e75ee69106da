package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

/**
 * Deletes a shopping cart through the store-inventory service and returns an EcomApiStatus. There
 * is no body, so super gets null, which fits the Void input type. The only request data is the
 * cart id, used as the cartId path parameter and also passed directly to deleteShoppingCart with
 * the API version and headers.
 */
public class RadonApiDeleteShoppingCartRequest extends RadonApiRetryRequest<Void, EcomApiStatus> {
    private final String cartId;

    public RadonApiDeleteShoppingCartRequest(String cartId) {
        super(null);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomApiStatus>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.deleteShoppingCart(getApiVersion(), getHeaders(), this.cartId);
    }
}
