/*
 * Status input naming one promotion by id. getPromoId overrides the PromotionStatusInput accessor,
 * and toString prints the id in quotes.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusInput;

public class PromotionGetDetailsInput extends PromotionStatusInput<Void> {
    private final String mPromoId;

    public PromotionGetDetailsInput(String promoId) {
        super(null);
        this.mPromoId = promoId;
    }

    @Override
    public String getPromoId() {
        return this.mPromoId;
    }

    @Override
    public String toString() {
        return "PromotionGetDetailsInput{mPromoId='" + this.mPromoId + "'}";
    }
}
