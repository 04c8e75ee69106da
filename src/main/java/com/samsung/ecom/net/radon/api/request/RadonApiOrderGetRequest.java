/*
 * Loads one order as an EcomOrderContainer from the store-inventory service. It sends no body,
 * since super gets null, which fits the Void input type. orderId is registered as the orderId path
 * parameter and also passed directly to getOrder with the API version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiOrderGetRequest extends RadonApiRetryRequest<Void, EcomOrderContainer> {
    private final String orderId;

    public RadonApiOrderGetRequest(String orderId) {
        super(null);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", this.orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.getOrder(getApiVersion(), getHeaders(), orderId);
    }
}
