/*
 * Sends a number-verify payload and reads an EcomOtpVerifyResponse, the same answer type
 * OtpVerifyRequest uses for its signed verify.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;

import retrofit2.Call;

/**
 * Verifies an OTP and the phone number it was sent to.
 * <p>POST {version}/otp/number-verify</p>
 */
public class OtpNumberVerifyRequest extends EcomApiRequest<EcomOtpNumberVerifyRequestPayload, EcomOtpVerifyResponse> {
    /**
     * Takes userAgent before the payload, matching the base constructor's own order, so arguments
     * map one to one.
     */
    public OtpNumberVerifyRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomOtpNumberVerifyRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomOtpVerifyResponse> getRetrofitCall(EcomService service) {
        return service.verifyOtpNumber(mApiVersion, getHeaders(), mInput);
    }
}
