/*
 * Wraps a signed verify payload into a call answering with EcomOtpVerifyResponse, the type
 * OtpNumberVerifyRequest also reads.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;

import retrofit2.Call;

/**
 * Verifies a signed OTP login.
 * <p>POST {version}/otp/verify</p>
 */
public class OtpVerifyRequest extends EcomApiRequest<EcomOtpVerifyRequestPayload, EcomOtpVerifyResponse> {
    /**
     * The payload is passed to the base constructor unchanged and later sent as mInput.
     */
    public OtpVerifyRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomOtpVerifyRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomOtpVerifyResponse> getRetrofitCall(EcomService service) {
        return service.verifyOtp(mApiVersion, getHeaders(), mInput);
    }
}
