/*
 * Wraps a referral invite payload into a Retrofit call answering with an invite response payload,
 * using only the shared version and headers.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;

import retrofit2.Call;

/**
 * Sends a referral invite.
 * <p>POST {version}/referrals/invites</p>
 */
public class ReferralSendInviteRequest extends EcomApiRequest<EcomReferralSendInviteRequestPayload, EcomReferralSendInviteResponsePayload> {
    /**
     * userAgent and payload come last in that order, matching the base constructor, so arguments
     * pass through one to one.
     */
    public ReferralSendInviteRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomReferralSendInviteRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomReferralSendInviteResponsePayload> getRetrofitCall(EcomService service) {
        return service.sendReferralInvite(mApiVersion, getHeaders(), mInput);
    }
}
