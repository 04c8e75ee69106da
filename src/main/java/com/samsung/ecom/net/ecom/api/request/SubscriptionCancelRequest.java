/*
 * Posts a cancel payload for the subscription named by subscriptionId through EcomService, and
 * answers the parent subscription payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;

import retrofit2.Call;

/**
 * Cancels a subscription.
 * <p>POST {version}/subscriptions/{subscriptionId}/cancel</p>
 */
public class SubscriptionCancelRequest extends EcomApiRequest<EcomSubscriptionCancelPayload, EcomSubscriptionParentPayload> {
    /**
     * Identifies the subscription in the path; the cancel details travel in mInput.
     */
    private final String subscriptionId;

    public SubscriptionCancelRequest(String apiVersion, String appId, String agent, String cookies, String subscriptionId, EcomSubscriptionCancelPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected Call<EcomSubscriptionParentPayload> getRetrofitCall(EcomService service) {
        // The answer is the parent subscription payload, not the cancel payload that was sent.
        return service.cancelSubscription(mApiVersion, getHeaders(), subscriptionId, mInput);
    }
}
