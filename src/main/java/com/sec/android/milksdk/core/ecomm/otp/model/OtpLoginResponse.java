/*
 * Bundles the token and decoded user info of an OTP sign-in; both fields are final and stored as
 * given, so either may be null.
 */
package com.sec.android.milksdk.core.ecomm.otp.model;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeUserInfo;

/** A completed OTP sign-in: the user's JWT and what the server knows of the user. */
public class OtpLoginResponse {
    public final String token;
    public final EcomDecodeUserInfo userInfo;

    public OtpLoginResponse(String token, EcomDecodeUserInfo userInfo) {
        this.token = token;
        this.userInfo = userInfo;
    }
}
