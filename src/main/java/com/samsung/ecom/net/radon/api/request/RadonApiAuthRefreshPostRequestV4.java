/*
 * Refresh-token POST like RadonApiAuthRefreshPostRequest, with the same payload and response
 * types, but routed through refreshAuthV4, which takes a country code ahead of the API version.
 * The country code is not registered as a path param; it is passed to the service call directly,
 * and initPathParams stays empty.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomAuthRefreshRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiAuthRefreshPostRequestV4 extends RadonApiRetryRequest<EcomAuthRefreshRequestPayload, EcomAuthResponsePayload> {
    /**
     * Kept exactly as passed to the constructor, null included, and read only when the call is
     * built.
     */
    private String countryCode;

    public RadonApiAuthRefreshPostRequestV4(EcomAuthRefreshRequestPayload input, String countryCode) {
        super(input);
        this.countryCode = countryCode;
    }

    @Override
    protected Call<RadonResponsePayload<EcomAuthResponsePayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.refreshAuthV4(this.countryCode, getApiVersion(), getHeaders(), this.mInput);
    }

    @Override
    protected void initPathParams() {
    }
}
