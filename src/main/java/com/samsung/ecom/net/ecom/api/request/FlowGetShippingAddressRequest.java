/*
 * Turns a stored flow id into a bodiless call whose answer is parsed as the flow's base address.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;

import retrofit2.Call;

/**
 * Fetches the shipping address of a purchase flow.
 * <p>GET {version}/purchase-flows/{flowId}/shipping-address</p>
 */
public class FlowGetShippingAddressRequest extends EcomApiRequest<Void, EcomBaseAddress> {
    private final String flowId;

    public FlowGetShippingAddressRequest(String apiVersion, String appId, String agent, String cookies, String flowId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.flowId = flowId;
    }

    /**
     * Retrofit returns a new Call each time a service method is invoked, and a Call can run only
     * once, so a retry needs another invocation of this method.
     */
    @Override
    protected Call<EcomBaseAddress> getRetrofitCall(EcomService service) {
        return service.getPurchaseFlowShippingAddress(mApiVersion, getHeaders(), flowId);
    }
}
