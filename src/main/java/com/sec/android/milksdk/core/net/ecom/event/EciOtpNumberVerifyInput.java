/*
 * Holds a user id and an otp string, set once in the constructor and read back through getters
 * without any checks.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOtpNumberVerifyInput extends EcbInput {
    private String mUserID;
    private String mOtp;

    public EciOtpNumberVerifyInput(String userId, String otp) {
        mUserID = userId;
        mOtp = otp;
    }

    public String getOtp() {
        return mOtp;
    }

    public String getUserId() {
        return mUserID;
    }
}
