/*
 * Sends one lookup payload and parses the answer as a list of postal-code lookup results.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;

import java.util.List;

import retrofit2.Call;

/**
 * Looks up the availability of skus at a postal code.
 * <p>POST {version}/purchase-flows/postal-code-lookup</p>
 */
public class PostalCodeLookupRequest extends EcomApiRequest<EcomPDPPostalCodeLookupRequestPayload, List<EcomPDPPostalCodeLookupResponsePayload>> {
    /**
     * The lookup payload comes fifth and userAgent sixth, so the two are reordered when passed to
     * the base constructor.
     */
    public PostalCodeLookupRequest(String apiVersion, String appId, String agent, String cookies, EcomPDPPostalCodeLookupRequestPayload lookup, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, lookup);
    }

    @Override
    protected Call<List<EcomPDPPostalCodeLookupResponsePayload>> getRetrofitCall(EcomService service) {
        // Only mInput is sent; no query or path value is added here.
        return service.lookupPostalCode(mApiVersion, getHeaders(), mInput);
    }
}
