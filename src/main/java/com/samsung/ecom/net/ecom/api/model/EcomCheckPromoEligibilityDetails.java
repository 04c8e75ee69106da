package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * The "redemption_data" and "offer" keys map to fields named submissionDetails and offerDetails.
 */
public class EcomCheckPromoEligibilityDetails {
    @c("promotion_id")
    public String promotionId;
    @c("redemption_status")
    public String redemptionStatus;
    @c("promotion_details")
    public EcomPromotionDetail promotionDetails;
    @c("redemption_data")
    public EcomPromoSubmission submissionDetails;
    @c("offer")
    public EcomPromoOffer offerDetails;
}
