package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.core.ecomm.otp.model.OtpLoginResponse;

/** Hears the steps of an OTP sign-in: the code sent (or not), the sign-in done (or refused). */
public interface OtpLoginListener {
    void onInitOtpSuccess(int statusCode);

    void onInitOtpError(String response, int eCommErrorCode, Long number);

    void onOtpLoginSuccess(int responseCode, OtpLoginResponse response);

    void onOtpLoginError(String error, int eCommErrorCode, Long number);
}
