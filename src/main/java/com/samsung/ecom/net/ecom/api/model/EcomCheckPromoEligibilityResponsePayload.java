package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * details stays null when the response lacks the key; callers must check before iterating.
 */
public class EcomCheckPromoEligibilityResponsePayload {
    @c("redemption_status")
    public String redemptionStatus;
    @c("product_sku")
    public String productSku;
    @c("model")
    public String model;
    @c("details")
    public List<EcomCheckPromoEligibilityDetails> details = null;
}
