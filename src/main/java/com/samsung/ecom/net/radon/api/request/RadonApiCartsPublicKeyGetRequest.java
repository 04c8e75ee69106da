/*
 * Fetches a cart public key as a RadonCartPublicKeyOutputWrapper, extending RadonApiRetryRequest.
 * The request has no body and no path params. getRetrofitCall chooses between the country-scoped
 * key endpoint and the plain key endpoint on StoreInventoryService, based on countryCode.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartPublicKeyOutputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;
import com.samsung.ecom.net.util.EcomFlowGate;

import retrofit2.Call;

public class RadonApiCartsPublicKeyGetRequest extends RadonApiRetryRequest<Void, RadonCartPublicKeyOutputWrapper> {
    private String countryCode;

    /**
     * Leaves countryCode null, so which endpoint is used depends on how EcomFlowGate.isEmpty
     * treats null.
     */
    public RadonApiCartsPublicKeyGetRequest() {
        super(null);
    }

    public RadonApiCartsPublicKeyGetRequest(String countryCode) {
        super(null);
        this.countryCode = countryCode;
    }

    @Override
    protected Call<RadonResponsePayload<RadonCartPublicKeyOutputWrapper>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        // Use the country-specific endpoint only when a country code is set
        if (!EcomFlowGate.isEmpty(this.countryCode)) {
            return storeInventoryService.getCartPublicKeyForCountry(this.countryCode, getApiVersion(), getHeaders());
        }
        // Plain key endpoint, which takes no country argument.
        return storeInventoryService.getCartPublicKey(getApiVersion(), getHeaders());
    }

    @Override
    protected void initPathParams() {
    }
}
