/*
 * OTP start request carrying promo, user, IMEI and device model strings.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonOtpInitRequestEvent extends KryptonModifierRequestEvent {
    public String promoId;
    public String userId;
    public String userImei;
    public String deviceModel;

}
