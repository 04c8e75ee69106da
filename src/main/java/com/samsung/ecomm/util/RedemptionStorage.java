/*
 * Writes one field at a time into a promo card's row, keyed by the card id. Each save reads the
 * current row through PromoUtils.getPromoCardDetail, changes a single field and writes it back
 * with insertOrReplace, so earlier saves for the same card are kept. A card without a row gets a
 * fresh one holding only its id.
 */
package com.samsung.ecomm.util;

import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;

/** What the redemption of an offer card found out, kept in the card's row: the device's IMEI, the phone number, the eligibility. */
public final class RedemptionStorage {

    private RedemptionStorage() {
    }

    public static void saveImei(String promoCardId, String imei) {
        PromoCardDetail card = card(promoCardId);
        card.setImei(imei);
        DatabaseHelper.getPromoCardDetailDao().insertOrReplace(card);
    }

    public static void savePhoneNumber(String promoCardId, String phoneNumber) {
        PromoCardDetail card = card(promoCardId);
        card.setPhoneNumber(phoneNumber);
        DatabaseHelper.getPromoCardDetailDao().insertOrReplace(card);
    }

    public static void saveEligibilityStatus(String promoCardId, String status) {
        PromoCardDetail card = card(promoCardId);
        card.setPromoStatus(status);
        DatabaseHelper.getPromoCardDetailDao().insertOrReplace(card);
    }

    /** The card's row, or a new one for the card when it has none. */
    private static PromoCardDetail card(String promoCardId) {
        PromoCardDetail card = PromoUtils.getPromoCardDetail(promoCardId);
        // Every field except the card id starts null; the save that follows fills one of them.
        return card != null ? card : new PromoCardDetail(null, promoCardId, null, null, null, null, null, null, null);
    }
}
