/*
 * Sends an OTP validate payload with the device model added through getHeaders and parses the
 * answer as an EcomCheckPromoEligibilityResponsePayload, the same type the eligibility check
 * returns.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload;

import retrofit2.Call;

/**
 * Validates the OTP of a promotion redemption; the device model goes in the x-device-model header.
 * <p>POST {version}/redemptions/otp/validate</p>
 */
public class RedemptionOtpValidateRequest extends EcomApiRequest<EcomRedemptionOtpValidateRequestPayload, EcomCheckPromoEligibilityResponsePayload> {
    /**
     * Kept for the header only; it is never part of the body or path.
     */
    private final String deviceModel;

    public RedemptionOtpValidateRequest(String apiVersion, String appId, String agent, String cookies, String deviceModel, EcomRedemptionOtpValidateRequestPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.deviceModel = deviceModel;
    }

    @Override
    protected Call<EcomCheckPromoEligibilityResponsePayload> getRetrofitCall(EcomService service) {
        // The header map is built on each call here, so every Call made from this object carries
        // the device model given at construction.
        return service.validateRedemptionOtp(mApiVersion, getHeaders(HEADER_DEVICE_MODEL, deviceModel), mInput);
    }
}
