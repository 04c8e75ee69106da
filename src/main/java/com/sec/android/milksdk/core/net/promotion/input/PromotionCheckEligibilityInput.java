/*
 * Carries a promo id and a devices string for an eligibility check. Both are stored as given, and
 * the base input receives null.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

public class PromotionCheckEligibilityInput extends PromotionInput<Void> {
    private String mDevices;
    private String mPromId;

    public PromotionCheckEligibilityInput(String promoId, String devices) {
        super(null);
        this.mPromId = promoId;
        this.mDevices = devices;
    }

    public String getDevices() {
        return this.mDevices;
    }

    public String getPromoId() {
        return this.mPromId;
    }
}
