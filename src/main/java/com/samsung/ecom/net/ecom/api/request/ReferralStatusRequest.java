/*
 * Builds the GET call that reads the user's referral status through EcomService. It sends only the
 * version and the shared headers, because the request has no body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;

import retrofit2.Call;

/**
 * Reads the referral status of the user.
 * <p>GET {version}/referrals/status</p>
 */
public class ReferralStatusRequest extends EcomApiRequest<Void, EcomReferralStatusResultPayload> {
    public ReferralStatusRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        // Input is null because a GET carries no payload, which matches the Void type parameter.
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<EcomReferralStatusResultPayload> getRetrofitCall(EcomService service) {
        return service.getReferralStatus(mApiVersion, getHeaders());
    }
}
