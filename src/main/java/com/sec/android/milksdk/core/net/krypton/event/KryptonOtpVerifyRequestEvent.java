/*
 * OTP check request; promoIds is a single string, not a list.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonOtpVerifyRequestEvent extends KryptonModifierRequestEvent {
    public String imei;
    public String otp;
    public String promoIds;
    public String userId;
}
