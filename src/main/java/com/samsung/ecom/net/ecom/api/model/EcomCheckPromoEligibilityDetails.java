/*
 * One promotion's eligibility details: its id, redemption status, promotion details, redemption
 * data and offer.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCheckPromoEligibilityDetails {
    @SerializedName("promotion_id")
    public String promotionId;
    @SerializedName("redemption_status")
    public String redemptionStatus;
    @SerializedName("promotion_details")
    public EcomPromotionDetail promotionDetails;
    /**
     * Field names differ from the keys here: submissionDetails reads "redemption_data" and
     * offerDetails reads "offer".
     */
    @SerializedName("redemption_data")
    public EcomPromoSubmission submissionDetails;
    @SerializedName("offer")
    public EcomPromoOffer offerDetails;
}
