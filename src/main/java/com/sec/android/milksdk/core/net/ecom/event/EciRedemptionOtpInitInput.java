/*
 * Public-field input for starting a redemption otp; it names the phone, the device and the promo
 * ids.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.List;

public class EciRedemptionOtpInitInput extends EcbInput{
    public String phoneNumber;
    public String deviceModel;
    public String imei;
    public List<String> promoIdList;
}
