/*
 * Four callbacks of the OTP sign-in: onOtpResponse gets only a status code, onLoginResponse gets a
 * status plus the parsed LoginResponse, and the two error forms share an error id, a status and a
 * request id.
 */
package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.core.ecomm.model.login.LoginResponse;

/**
 * Hears an OTP sign-in by its results: the code sent (its HTTP status) or not sent (a failure), the
 * sign-in answered or refused (an error).
 */
public interface LoginResultListener {
    void onOtpResponse(int responseCode);

    void onLoginResponse(int responseCode, LoginResponse resp);

    void onLoginError(String errorId, int statusCode, Long requestId);

    void onLoginFailure(String errorId, int statusCode, Long requestId);
}
