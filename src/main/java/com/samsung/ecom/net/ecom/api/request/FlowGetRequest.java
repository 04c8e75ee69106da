/*
 * Holds one flow id and turns it into a Retrofit call for that purchase flow; no body is sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;

import retrofit2.Call;

/**
 * Fetches a purchase flow.
 * <p>GET {version}/purchase-flows/{flowId}</p>
 */
public class FlowGetRequest extends EcomApiRequest<Void, EcomPurchaseFlowResponsePayload> {
    private final String flowId;

    /**
     * flowId is the fifth argument and userAgent the sixth, the reverse of their order in the base
     * constructor.
     */
    public FlowGetRequest(String apiVersion, String appId, String agent, String cookies, String flowId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomPurchaseFlowResponsePayload> getRetrofitCall(EcomService service) {
        return service.getPurchaseFlow(mApiVersion, getHeaders(), flowId);
    }
}
