/*
 * Sends a signed GET to the PromoServerConfig server with the IMEI as the query parameter, and
 * answers PromoSubmissionStatuses.
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatuses;

import retrofit2.Call;

/** The statuses of every claim made from a device (by IMEI), from the promo status server. */
public class PromoSubmissionStatusesCall extends PromoCall<PromoSubmissionStatuses> {

    private final String mImei;

    public PromoSubmissionStatusesCall(String partnerId, String secret, String imei, String timestamp) {
        super(PromoServerConfig.get(), partnerId, secret, timestamp);
        mImei = imei;
    }

    @Override
    protected Call<PromoSubmissionStatuses> getCall(PromoApiService api, String path) {
        // The path and the IMEI are the only request data; there is no body.
        return api.getSubmissionStatuses(path, mPartnerId, mTimestamp, signature(), mImei);
    }
}
