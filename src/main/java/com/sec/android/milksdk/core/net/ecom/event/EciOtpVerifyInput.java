/*
 * Holds a user id and an otp string, set only in the constructor; neither value is validated or
 * null-checked.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOtpVerifyInput extends EcbInput {
    private String mUserID;
    private String mOtp;

    public EciOtpVerifyInput(String userId, String otp) {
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
