/*
 * Starts carrier activation for one line item of one order and returns the activation info. Both
 * ids are fixed at construction and placed in the path, with no body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationInfo;

import retrofit2.Call;

/**
 * Starts the carrier activation of an order line item.
 * <p>POST {version}/orders/{orderId}/line-items/{lineItemId}/carrier-activation</p>
 */
public class EcomCarrierActivateRequest extends EcomApiRequest<Void, EcomCarrierActivationInfo> {
    private final String orderId;
    private final String lineItemId;

    public EcomCarrierActivateRequest(String apiVersion, String appId, String agent, String cookies, String orderId, String lineItemId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.orderId = orderId;
        this.lineItemId = lineItemId;
    }

    @Override
    protected Call<EcomCarrierActivationInfo> getRetrofitCall(EcomService service) {
        // orderId and lineItemId go to activateCarrier in that order; swapping them would address
        // a different path.
        return service.activateCarrier(mApiVersion, getHeaders(), orderId, lineItemId);
    }
}
