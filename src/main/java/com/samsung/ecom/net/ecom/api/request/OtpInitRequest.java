/*
 * Wraps an OTP init payload into a Retrofit call answering with an init response; nothing is
 * stored beyond the base fields.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;

import retrofit2.Call;

/**
 * Starts an OTP login.
 * <p>POST {version}/otp/init</p>
 */
public class OtpInitRequest extends EcomApiRequest<EcomOtpInitRequestPayload, EcomOtpInitResponse> {
    /**
     * Unlike most requests here, the payload is the last argument, after userAgent.
     */
    public OtpInitRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomOtpInitRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomOtpInitResponse> getRetrofitCall(EcomService service) {
        return service.initOtp(mApiVersion, getHeaders(), mInput);
    }
}
