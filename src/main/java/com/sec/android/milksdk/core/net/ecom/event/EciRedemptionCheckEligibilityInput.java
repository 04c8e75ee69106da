/*
 * Public-field input for a redemption eligibility check: phone, device model, imei, promo ids and
 * card id.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.List;

public class EciRedemptionCheckEligibilityInput extends EcbInput {
    public String phoneNumber;
    public String deviceModel;
    public String imei;
    public List<String> promoIdList;
    public String cardId;
}
