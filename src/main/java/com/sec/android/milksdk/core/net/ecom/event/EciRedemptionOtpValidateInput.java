/*
 * Public-field input for validating a redemption otp: the same phone, device, promo and card
 * fields as the eligibility check, plus the otp.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.List;

public class EciRedemptionOtpValidateInput extends EcbInput{
    public String phoneNumber;
    public String deviceModel;
    public String imei;
    public List<String> promoIdList;
    public String cardId;
    public String otp;
}
