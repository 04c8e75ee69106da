/*
 * Validates an OTP for one identity: the payload becomes the base input and the stored identity id
 * fills the path when the call is built.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;

import retrofit2.Call;

/**
 * Validates an OTP sent to a phone number of an identity.
 * <p>POST {version}/identities/{identityId}/otp/validate</p>
 */
public class OtpValidateRequest extends EcomApiRequest<EcomOtpValidateRequestPayload, EcomOtpValidateResponsePayload> {
    private final String identityId;

    /**
     * identityId is the last argument, after the payload; it is stored as is, with no null check,
     * so a null id reaches the service.
     */
    public OtpValidateRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomOtpValidateRequestPayload payload, String identityId) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.identityId = identityId;
    }

    @Override
    protected Call<EcomOtpValidateResponsePayload> getRetrofitCall(EcomService service) {
        return service.validateOtp(mApiVersion, getHeaders(), identityId, mInput);
    }
}
