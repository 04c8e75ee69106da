/*
 * Wraps the promotions array of a response. The list is set once through the constructor, and
 * getPromotions returns that same list reference without copying it.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPromotion {

    @Expose
    @SerializedName("promotions")
    private final List<KryptonPromotionItem> mPromotions;

    public KryptonPromotion(List<KryptonPromotionItem> promotions) {
        mPromotions = promotions;
    }

    public List<KryptonPromotionItem> getPromotions() {
        return mPromotions;
    }

    @Override
    public String toString() {
        return "KryptonPromotion{" +
                "mPromotions=" + mPromotions +
                '}';
    }
}
