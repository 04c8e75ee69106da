/*
 * A promo eligibility result for one model and product SKU, with a status, message, code and
 * per-promo details.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonMultiplePromoEligibilityResult {

    @SerializedName("model")
    public String model;
    @SerializedName("product_sku")
    public String productSku;
    @SerializedName("promoStatus")
    public String promoStatus;
    @SerializedName("generic_msg")
    public String genericMsg;
    /**
     * A boxed Integer, so it is null when "code" is absent.
     */
    @SerializedName("code")
    public Integer code;
    /**
     * The per-promo details, filled from the key "promoDetails".
     */
    @SerializedName("promoDetails")
    public List<KryptonPromoEligibility> promoEligibilityDetailList;
}
