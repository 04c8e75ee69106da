package com.samsung.ecomm.util;

import com.sec.android.milksdk.util.Prefs;

/** What the redemption of an offer card found out, kept per card: the device's IMEI, the phone number, the eligibility. */
public final class RedemptionStorage {

    private RedemptionStorage() {
    }

    public static void saveImei(String promoCardId, String imei) {
        Prefs.putString("redemption_imei_" + promoCardId, imei);
    }

    public static void savePhoneNumber(String promoCardId, String phoneNumber) {
        Prefs.putString("redemption_phone_" + promoCardId, phoneNumber);
    }

    public static void saveEligibilityStatus(String promoCardId, String status) {
        Prefs.putString("redemption_eligibility_" + promoCardId, status);
    }
}
