/*
 * Success callbacks carry the response payload. Failures carry a status code, an error code and a
 * message, and only the eligibility failure adds a timestamp. The eligibility success also
 * receives the promo card id.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;

/** The answers of an offer's redemption steps: the eligibility check and the SMS one-time password. */
public interface RedemptionListener {

    void onEligibilityError(int statusCode, String errorCode, String errorMessage, Long timestamp);

    void onOtpInitSuccess(EcomRedemptionOtpInitResponsePayload data);

    void onOtpVerifyFailed(int statusCode, String errorCode, String errorMessage);

    void onPromoEligibilitySuccess(EcomCheckPromoEligibilityResponsePayload data, String promoCardId);
}
