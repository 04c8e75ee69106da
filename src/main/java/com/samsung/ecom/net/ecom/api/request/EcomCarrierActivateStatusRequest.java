/*
 * Reads the carrier activation status with no ids and no body, so the result depends only on the
 * headers sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationStatusInfo;

import retrofit2.Call;

/**
 * Reads the status of the carrier activations of the user.
 * <p>GET {version}/carrier-activation/status</p>
 */
public class EcomCarrierActivateStatusRequest extends EcomApiRequest<Void, EcomCarrierActivationStatusInfo> {
    public EcomCarrierActivateStatusRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<EcomCarrierActivationStatusInfo> getRetrofitCall(EcomService service) {
        // Headers are the only input, and they are built when the call is made.
        return service.getCarrierActivationStatus(mApiVersion, getHeaders());
    }
}
