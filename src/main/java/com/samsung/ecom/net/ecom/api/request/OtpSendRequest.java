/*
 * Wraps an OTP send payload into a Retrofit call that answers with a send response payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;

import retrofit2.Call;

/**
 * Sends an OTP to a phone number.
 * <p>POST {version}/otp/send</p>
 */
public class OtpSendRequest extends EcomApiRequest<EcomOtpSendRequestPayload, EcomOtpSendResponsePayload> {
    public OtpSendRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomOtpSendRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    /**
     * Only the headers from the shared getHeaders go out; no extra header or path id is added for
     * this request.
     */
    @Override
    protected Call<EcomOtpSendResponsePayload> getRetrofitCall(EcomService service) {
        return service.sendOtp(mApiVersion, getHeaders(), mInput);
    }
}
