/*
 * Sends a token-refresh POST built from an EcomAuthRefreshRequestPayload and yields an
 * EcomAuthResponsePayload, the same response type as the initial authentication request. It
 * extends RadonApiRetryRequest and calls StoreInventoryService.refreshAuth with only the API
 * version, headers and body, so initPathParams registers nothing.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomAuthRefreshRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiAuthRefreshPostRequest extends RadonApiRetryRequest<EcomAuthRefreshRequestPayload, EcomAuthResponsePayload> {
    public RadonApiAuthRefreshPostRequest(EcomAuthRefreshRequestPayload input) {
        super(input);
    }

    @Override
    protected Call<RadonResponsePayload<EcomAuthResponsePayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.refreshAuth(getApiVersion(), getHeaders(), this.mInput);
    }

    /**
     * Empty because the refresh call has no path values.
     */
    @Override
    protected void initPathParams() {
    }
}
