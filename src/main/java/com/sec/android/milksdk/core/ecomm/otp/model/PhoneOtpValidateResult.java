/*
 * Pairs the server's validation payload with the auth token; both are final, set once in the
 * constructor and stored without any check.
 */
package com.sec.android.milksdk.core.ecomm.otp.model;

import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;

/** A phone number's code checked: the server's answer and the auth token it gave (null when it gave none). */
public class PhoneOtpValidateResult {
    public final EcomOtpValidateResponsePayload result;
    public final String authToken;

    public PhoneOtpValidateResult(EcomOtpValidateResponsePayload result, String authToken) {
        this.result = result;
        this.authToken = authToken;
    }
}
