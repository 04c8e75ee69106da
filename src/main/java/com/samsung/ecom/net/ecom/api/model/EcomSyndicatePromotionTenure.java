/*
 * Loan length as an int count and a unit string; a missing value reads as 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSyndicatePromotionTenure {

    @SerializedName("value")
    public int value;
    @SerializedName("unit")
    public String unit;
}
