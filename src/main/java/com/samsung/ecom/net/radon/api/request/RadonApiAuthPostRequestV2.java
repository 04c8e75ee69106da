/*
 * Same authentication exchange as RadonApiAuthPostRequest, with the same payload and response
 * types, but routed through authenticateV2, which takes a country code as its first argument. No
 * path params are registered; the country code is passed to the service call directly instead.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomAuthRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiAuthPostRequestV2 extends RadonApiRetryRequest<EcomAuthRequestPayload, EcomAuthResponsePayload> {
    /**
     * Stored as given, null included, and read only when the call is built.
     */
    private String countryCode;

    public RadonApiAuthPostRequestV2(EcomAuthRequestPayload input, String countryCode) {
        super(input);
        this.countryCode = countryCode;
    }

    @Override
    protected Call<RadonResponsePayload<EcomAuthResponsePayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.authenticateV2(this.countryCode, getApiVersion(), getHeaders(), this.mInput);
    }

    @Override
    protected void initPathParams() {
    }
}
