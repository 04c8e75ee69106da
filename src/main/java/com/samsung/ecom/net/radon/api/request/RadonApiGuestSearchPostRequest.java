/*
 * Searches guest orders with an EcomGuestSearchPayload and returns an EcomOrderContainerSearch.
 * All search criteria travel in the body, because initPathParams adds nothing and no id is stored.
 * getRetrofitCall passes only the API version, the headers and mInput to
 * CartOrderService.searchGuestOrders.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiGuestSearchPostRequest extends RadonApiNoRetryRequest<EcomGuestSearchPayload, EcomOrderContainerSearch> {

    public RadonApiGuestSearchPostRequest(EcomGuestSearchPayload payload) {
        super(payload);
    }

    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainerSearch>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.searchGuestOrders(getApiVersion(), getHeaders(), mInput);
    }
}
