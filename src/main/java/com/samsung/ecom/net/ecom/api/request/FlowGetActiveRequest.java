/*
 * Queries active purchase flows: the template, base sku and carrier are kept as fields and passed
 * to the service when the Retrofit call is built, with no request body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCarrier;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the user's active purchase flows of a template, base sku and carrier.
 * <p>GET {version}/purchase-flows/active</p>
 */
public class FlowGetActiveRequest extends EcomApiRequest<Void, List<EcomPurchaseFlowResponsePayload>> {
    private final EcomFlowTemplate templateId;
    private final String baseSkuId;
    private final EcomCarrier carrier;

    /**
     * Passes null as the input because the input type is Void, whose only value is null; the three
     * filters travel as call arguments instead.
     */
    public FlowGetActiveRequest(String apiVersion, String appId, String agent, String cookies, EcomFlowTemplate templateId, String baseSkuId, EcomCarrier carrier, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.templateId = templateId;
        this.baseSkuId = baseSkuId;
        this.carrier = carrier;
    }

    @Override
    protected Call<List<EcomPurchaseFlowResponsePayload>> getRetrofitCall(EcomService service) {
        // The result type is a list, so none, one or several flows may match one set of filters.
        return service.getActivePurchaseFlows(mApiVersion, getHeaders(), templateId, baseSkuId, carrier);
    }
}
