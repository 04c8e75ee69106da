/*
 * Creates a purchase flow by posting the given EcomPurchaseFlowPayload through EcomService. No
 * path id is needed, so the request keeps no fields of its own.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;

import retrofit2.Call;

/**
 * Creates a purchase flow from a payload.
 * <p>POST {version}/purchase-flows</p>
 */
public class SupFlowCreateRequest extends EcomApiRequest<EcomPurchaseFlowPayload, EcomPurchaseFlowResponsePayload> {
    public SupFlowCreateRequest(String apiVersion, String appId, String agent, String cookies, EcomPurchaseFlowPayload purchaseFlow, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, purchaseFlow);
    }

    @Override
    protected Call<EcomPurchaseFlowResponsePayload> getRetrofitCall(EcomService service) {
        // The flow payload from the constructor is sent as the body through mInput.
        return service.createPurchaseFlowWithPayload(mApiVersion, getHeaders(), mInput);
    }
}
