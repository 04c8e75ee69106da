/*
 * Eligibility check response: the overall redemption status, product SKU and model, and
 * per-promotion details, which stay null when the key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCheckPromoEligibilityResponsePayload {
    @SerializedName("redemption_status")
    public String redemptionStatus;
    @SerializedName("product_sku")
    public String productSku;
    @SerializedName("model")
    public String model;
    @SerializedName("details")
    public List<EcomCheckPromoEligibilityDetails> details = null;
}
