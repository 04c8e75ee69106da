/*
 * Immutable input for resubmitting one receipt for a promotion, holding the IMEI, promo id,
 * timestamp and a single PromoReceiptSubmission. PromotionResubmitTokenHandler reads the promo id,
 * receipt and timestamp from it. That handler does not read the IMEI; it takes the device id from
 * the visitor instead.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

public class PromotionResubmitInput extends PromotionInput<Void> {
    private final String mImei;
    private final PromoReceiptSubmission mReceipt;
    private final String mTimestamp;
    private final String mPromoId;

    /**
     * The parameters come in a different order from the fields: imei, promoId, timestamp, receipt.
     */
    public PromotionResubmitInput(String imei, String promoId, String timestamp, PromoReceiptSubmission receipt) {
        super(null);
        this.mImei = imei;
        this.mTimestamp = timestamp;
        this.mReceipt = receipt;
        this.mPromoId = promoId;
    }

    public String getImei() {
        return this.mImei;
    }

    public PromoReceiptSubmission getReceipt() {
        return this.mReceipt;
    }

    public String getTimestamp() {
        return this.mTimestamp;
    }

    public String getPromoId() {
        return this.mPromoId;
    }

    @Override
    public String toString() {
        return "PromotionResubmitInput{mImei='" + this.mImei + "', mPromoId='" + this.mPromoId + "', mTimestamp='" + this.mTimestamp + "', mReceipt=" + this.mReceipt + '}';
    }
}
