/*
 * Holds the SKU strings listed under eligible_skus.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCreditLineResponseDetails {
    @SerializedName("eligible_skus")
    public List<String> eligibleSkus;
}
