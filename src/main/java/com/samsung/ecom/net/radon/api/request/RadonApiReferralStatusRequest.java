/*
 * Reads referral status for one country with a bodiless request. The constructor passes null to
 * the superclass as input and keeps the country code, which getRetrofitCall hands to
 * getReferralStatus ahead of the version and headers. initPathParams registers nothing, because
 * the country is passed directly.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiReferralStatusRequest extends RadonApiNoRetryRequest<Void, EcomReferralStatusResultPayload> {

    private final String countryCode;


    public RadonApiReferralStatusRequest(String country) {
        super(null);
        countryCode = country;
    }



    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<EcomReferralStatusResultPayload>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.getReferralStatus(countryCode, getApiVersion(), getHeaders());
    }
}
