/*
 * Sends a country-specific city and state lookup to StoreInventoryService. The constructor passes
 * the payload to the superclass and copies its postal code and the given country into fields.
 * initPathParams registers only the postal code. getRetrofitCall passes the version, country,
 * postal code, headers and the whole payload to postCityStateLookupV4.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiPurchaseFlowsCityStateLookupPostRequestV4 extends RadonApiRetryRequest<EcomPurchaseFlowCityStateLookupRequestPayloadV4, EcomPurchaseFlowCityStateLookupResponsePayloadV4> {
    private String postalCode;
    private String countryCode;
    public RadonApiPurchaseFlowsCityStateLookupPostRequestV4(EcomPurchaseFlowCityStateLookupRequestPayloadV4 p, String country) {
        super(p);
        // The postal code is read once, here. A null payload therefore throws NullPointerException
        // at construction, and later changes to p.postalCode reach neither the path parameter nor
        // the call.
        postalCode = p.postalCode;
        countryCode = country;
    }

    @Override
    protected void initPathParams() {
        addPathParam("postalCode", postalCode);
    }

    @Override
    protected Call<RadonResponsePayload<EcomPurchaseFlowCityStateLookupResponsePayloadV4>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.postCityStateLookupV4(getApiVersion(), countryCode, postalCode, getHeaders(), mInput);
    }
}
