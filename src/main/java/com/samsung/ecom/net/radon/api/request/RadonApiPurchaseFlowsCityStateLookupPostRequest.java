/*
 * Posts a city and state lookup to CartOrderService. The lookup payload goes to the superclass and
 * is sent as mInput to postCityStateLookup along with the version and headers. No id is passed
 * separately, so initPathParams registers nothing.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiPurchaseFlowsCityStateLookupPostRequest extends RadonApiNoRetryRequest<EcomPurchaseFlowCityStateLookupRequestPayload, EcomPurchaseFlowCityStateLookupResponsePayload> {

    public RadonApiPurchaseFlowsCityStateLookupPostRequest(EcomPurchaseFlowCityStateLookupRequestPayload p) {
        super(p);
    }

    @Override
    protected Call<RadonResponsePayload<EcomPurchaseFlowCityStateLookupResponsePayload>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.postCityStateLookup(getApiVersion(), getHeaders(), mInput);
    }

    /**
     * Registers nothing, because every lookup value travels inside mInput rather than as its own
     * argument.
     */
    @Override
    protected void initPathParams() {

    }
}
