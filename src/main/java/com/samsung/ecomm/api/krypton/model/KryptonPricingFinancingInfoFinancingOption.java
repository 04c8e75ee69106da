/*
 * Links a SKU and its financing-eligible SKUs to one finance plan id.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPricingFinancingInfoFinancingOption {
    @SerializedName("sku_id")
    public String skuId;
    /**
     * Filled from "financing_eligible_skus".
     */
    @SerializedName("financing_eligible_skus")
    public List<String> financingEligibleSkus;
    @SerializedName("finance_plan_id")
    public String financePlanId;
}
