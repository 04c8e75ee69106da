/*
 * Pairs an eligibility payload with a device model: the payload becomes the base input, and the
 * model is handed to getHeaders under HEADER_DEVICE_MODEL when the call is built.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload;

import retrofit2.Call;

/**
 * Checks a device for promotion redemption; the device model goes in the x-device-model header.
 * <p>POST {version}/redemptions/eligibility</p>
 */
public class RedemptionCheckEligibilityRequest extends EcomApiRequest<EcomRedemptionCheckEligibilityRequestPayload, EcomCheckPromoEligibilityResponsePayload> {
    /**
     * Stored unchecked; whatever getHeaders does with a null value applies here too.
     */
    private final String deviceModel;

    public RedemptionCheckEligibilityRequest(String apiVersion, String appId, String agent, String cookies, String deviceModel, EcomRedemptionCheckEligibilityRequestPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.deviceModel = deviceModel;
    }

    @Override
    protected Call<EcomCheckPromoEligibilityResponsePayload> getRetrofitCall(EcomService service) {
        // Answers with the same payload type as RedemptionOtpValidateRequest.
        return service.checkRedemptionEligibility(mApiVersion, getHeaders(HEADER_DEVICE_MODEL, deviceModel), mInput);
    }
}
