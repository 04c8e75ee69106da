/*
 * Every callback has an empty default, so an implementer overrides only what it needs. The four
 * e-mail-form callbacks (onInitOtp* and onOtpLogin*) do nothing themselves; they forward to the
 * phone-form or generic callbacks. Overriding one of those four therefore cuts off its forwarding.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.sec.android.milksdk.core.ecomm.otp.model.OtpLoginResponse;
import com.sec.android.milksdk.core.ecomm.otp.model.PhoneOtpValidateResult;

/**
 * Hears the steps of an OTP sign-in: the code sent (or not), the sign-in done (or refused).
 * A listener that hears them in the phone sign-in's form (PhoneLoginMediator sends those) hears the
 * e-mail sign-in's steps (LoginMediator) in that form too: a code sent as onPhoneOtpSent, the
 * sign-in done as onPhoneOtpValidated with the user's JWT, refusals as onOtpSendError/onOtpValidateError.
 */
public interface OtpLoginListener {
    default void onInitOtpSuccess(int statusCode) {
        // The status is passed to the phone form unchanged.
        onPhoneOtpSent(statusCode);
    }

    default void onInitOtpError(String response, int eCommErrorCode, Long number) {
        // Forwards to the generic onOtpSendError, not to onPhoneOtpSendError.
        onOtpSendError(response, eCommErrorCode, number);
    }

    default void onOtpLoginSuccess(int responseCode, OtpLoginResponse response) {
        // Builds a PhoneOtpValidateResult with a null first field and the response's token (null
        // if the response is null), so onPhoneOtpValidated always receives a non-null result
        // object.
        onPhoneOtpValidated(responseCode, new PhoneOtpValidateResult(null, response == null ? null : response.token));
    }

    default void onOtpLoginError(String error, int eCommErrorCode, Long number) {
        // Forwards to the generic onOtpValidateError, not to onPhoneOtpValidateError.
        onOtpValidateError(error, eCommErrorCode, number);
    }

    default void onOtpSent(EcomOtpSendResponsePayload result) {
    }

    default void onOtpSendError(String serviceStatus, int httpStatus, Long additional) {
    }

    default void onOtpValidated(EcomOtpValidateResponsePayload result) {
    }

    default void onOtpValidateError(String serviceStatus, int httpStatus, Long additional) {
    }

    default void onPhoneOtpSent(int httpStatus) {
    }

    default void onPhoneOtpSendError(String serviceStatus, int httpStatus, Long additional) {
    }

    default void onPhoneOtpValidated(int httpStatus, PhoneOtpValidateResult data) {
    }

    default void onPhoneOtpValidateError(String serviceStatus, int httpStatus, Long additional) {
    }
}
