/*
 * Cancels one subscription by sending an EcomSubscriptionCancelPayload through CartOrderService,
 * using the no-retry base, and returns an EcomSubscriptionParentPayload. The subscription id fills
 * the subscriptionId path parameter and is also passed to cancelSubscription ahead of the payload,
 * so both must refer to the same subscription.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiSubscriptionCancelRequest extends RadonApiNoRetryRequest<EcomSubscriptionCancelPayload, EcomSubscriptionParentPayload> {

    private String subscriptionId;

    public RadonApiSubscriptionCancelRequest(String subscriptionId, EcomSubscriptionCancelPayload payload) {
        super(payload);
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("subscriptionId", subscriptionId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomSubscriptionParentPayload>> getRetrofitCall(CartOrderService retrofitService) {
        return retrofitService.cancelSubscription(getApiVersion(), getHeaders(), subscriptionId, mInput);
    }
}
