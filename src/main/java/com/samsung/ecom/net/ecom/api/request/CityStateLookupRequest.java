/*
 * Sends a postal-code lookup payload and returns the matching city and state. No cart or flow id
 * is needed, so the payload plus the common headers make the whole request.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;

import retrofit2.Call;

/**
 * Looks up the city and state of a postal code.
 * <p>POST {version}/purchase-flows/city-state-lookup</p>
 */
public class CityStateLookupRequest extends EcomApiRequest<EcomPurchaseFlowCityStateLookupRequestPayload, EcomPurchaseFlowCityStateLookupResponsePayload> {
    /**
     * lookup is the only per-request value. It is handed to the base class and later sent as
     * mInput.
     */
    public CityStateLookupRequest(String apiVersion, String appId, String agent, String cookies, EcomPurchaseFlowCityStateLookupRequestPayload lookup, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, lookup);
    }

    @Override
    protected Call<EcomPurchaseFlowCityStateLookupResponsePayload> getRetrofitCall(EcomService service) {
        // No path ids are involved, so the service gets only the version, the headers and the
        // body.
        return service.lookupCityState(mApiVersion, getHeaders(), mInput);
    }
}
