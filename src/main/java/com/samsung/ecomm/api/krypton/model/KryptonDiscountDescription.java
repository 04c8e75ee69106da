/*
 * One discount: its type, a whole-number value with a preformatted text form, its currency,
 * coupons and the SKUs it applies to.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonDiscountDescription {


    /**
     * These lists stay null, not empty, when their keys are missing.
     */
    @SerializedName("coupons")
    public List<String> coupons = null;
    @SerializedName("discounted_skus")
    public List<KryptonDiscountesSkus> discountedSkus = null;
    @SerializedName("currency")
    public String currency;
    @SerializedName("formatted_value")
    public String formattedValue;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public Integer value;


}
