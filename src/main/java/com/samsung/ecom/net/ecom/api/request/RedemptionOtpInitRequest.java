/*
 * Starts a redemption OTP by sending its payload as the body and the device model through
 * getHeaders with HEADER_DEVICE_MODEL, then parses an init response payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;

import retrofit2.Call;

/**
 * Starts the OTP of a promotion redemption; the device model goes in the x-device-model header.
 * <p>POST {version}/redemptions/otp/init</p>
 */
public class RedemptionOtpInitRequest extends EcomApiRequest<EcomRedemptionOtpInitRequestPayload, EcomRedemptionOtpInitResponsePayload> {
    private final String deviceModel;

    /**
     * deviceModel comes before the payload, the same order the other two redemption requests use,
     * so their call sites read alike.
     */
    public RedemptionOtpInitRequest(String apiVersion, String appId, String agent, String cookies, String deviceModel, EcomRedemptionOtpInitRequestPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.deviceModel = deviceModel;
    }

    @Override
    protected Call<EcomRedemptionOtpInitResponsePayload> getRetrofitCall(EcomService service) {
        return service.initRedemptionOtp(mApiVersion, getHeaders(HEADER_DEVICE_MODEL, deviceModel), mInput);
    }
}
