/*
 * Creates a purchase flow with no body and no ids, and returns the flow response.
 * CartGetFlowRequest then takes a flow id to fetch that flow's cart.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;

import retrofit2.Call;

/**
 * Creates an empty purchase flow.
 * <p>POST {version}/purchase-flows</p>
 */
public class EcomFlowCreateRequest extends EcomApiRequest<Void, EcomPurchaseFlowResponsePayload> {
    public EcomFlowCreateRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<EcomPurchaseFlowResponsePayload> getRetrofitCall(EcomService service) {
        // Only the version and the headers are sent.
        return service.createPurchaseFlow(mApiVersion, getHeaders());
    }
}
