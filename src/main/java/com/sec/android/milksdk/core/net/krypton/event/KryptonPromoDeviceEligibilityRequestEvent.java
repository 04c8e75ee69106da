/*
 * Eligibility request carrying phone, device, IMEI, card id and promo ids as strings.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonPromoDeviceEligibilityRequestEvent extends KryptonModifierRequestEvent {
    public String phone;
    public String deviceModel;
    public String imei;
    public String cardId;
    public String promoIds;
}
