/*
 * Posts a referral invite for one country. The invite payload goes to the superclass and is sent
 * as mInput. The country code is passed as the first argument of postReferralSendInvite but is not
 * registered by initPathParams, which adds nothing.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiReferralSendInviteRequest extends RadonApiNoRetryRequest<EcomReferralSendInviteRequestPayload, EcomReferralSendInviteResponsePayload> {
    private final String countryCode;

    public RadonApiReferralSendInviteRequest(String country, EcomReferralSendInviteRequestPayload p) {
        super(p);
        countryCode = country;
    }





    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<EcomReferralSendInviteResponsePayload>> getRetrofitCall(CartOrderService cartOrderService) {
        // The country comes first here, ahead of the API version, the headers and the payload.
        return cartOrderService.postReferralSendInvite(countryCode, getApiVersion(), getHeaders(), mInput);
    }
}
