/*
 * Posts a serviceability payload through EcomService and answers an array with one result per
 * item. The liveData flag fixed at construction goes with every call this object makes.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload;

import retrofit2.Call;

/**
 * Asks whether skus can be delivered to a postal code; live_data asks for live rather than cached answers.
 * <p>POST {version}/serviceability</p>
 */
public class ServiceabilityRequest extends EcomApiRequest<ServiceabilityRequestPayload, EcomServiceabilityResponsePayload[]> {
    /**
     * It is set once per request, so switching between live and cached answers needs a new request
     * object.
     */
    private final boolean liveData;

    public ServiceabilityRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, ServiceabilityRequestPayload payload, boolean liveData) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.liveData = liveData;
    }

    @Override
    protected Call<EcomServiceabilityResponsePayload[]> getRetrofitCall(EcomService service) {
        // liveData is passed between the headers and the body; EcomService decides how it is put
        // on the wire.
        return service.getServiceability(mApiVersion, getHeaders(), liveData, mInput);
    }
}
