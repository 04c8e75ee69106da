/*
 * Sends an authentication POST with the given request payload and yields an
 * EcomAuthResponsePayload. Unlike the cart requests it extends RadonApiRetryRequest and goes
 * through StoreInventoryService.authenticate. No path params are registered because that call
 * takes only the API version, headers and body.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomAuthRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiAuthPostRequest extends RadonApiRetryRequest<EcomAuthRequestPayload, EcomAuthResponsePayload> {
    public RadonApiAuthPostRequest(EcomAuthRequestPayload input) {
        super(input);
    }

    @Override
    protected Call<RadonResponsePayload<EcomAuthResponsePayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.authenticate(getApiVersion(), getHeaders(), this.mInput);
    }

    /**
     * Left empty because no value of this request goes into the path.
     */
    @Override
    protected void initPathParams() {
    }
}
