/*
 * Fetches subscription data wrapped in RadonSubscriptionPayloadOutputWrapper from
 * StoreInventoryService, using the retrying base. getSubscription takes only the API version and
 * headers, so no input is kept and super gets null.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.wrapper.RadonSubscriptionPayloadOutputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiSubscriptionGetRequest extends RadonApiRetryRequest<Void, RadonSubscriptionPayloadOutputWrapper> {

    public RadonApiSubscriptionGetRequest() {
        super(null);
    }

    @Override
    protected Call<RadonResponsePayload<RadonSubscriptionPayloadOutputWrapper>> getRetrofitCall(StoreInventoryService retrofitService) {
        return retrofitService.getSubscription(getApiVersion(), getHeaders());
    }

    /**
     * Left empty because this request keeps no ids to register as path parameters.
     */
    @Override
    protected void initPathParams() {

    }
}
