/*
 * Holds one entry of a promotion submission status response: the device IMEI, promotion and
 * submission ids, a PromoSubmissionStatus, messages, fulfillment details and resubmission data.
 * Gson creates it through the private no-arg constructor, then fills fields by reflection from the
 * JSON keys named in @SerializedName, so any field whose key is absent stays null. The public
 * constructor assigns its sixteen arguments by position, and the getters return the stored
 * references unchanged. PromoSubmissionStatuses holds a list of these entries.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoProgramEntryStatus implements OptionalAttribute {
    /**
     * JSON keys here mix cases (IMEI, Status, Copy, ContentGuid and ResubmitUrl next to promoId or
     * claimDate), and Gson matches them exactly, so changing even the case of a key leaves the
     * field null.
     */
    @SerializedName("IMEI")
    @Optional
    private final String mImei;

    @SerializedName("promoId")
    @Optional
    private final String mPromoId;

    @SerializedName("submissionId")
    @Optional
    private final String mSubmissionId;

    /**
     * Parsed through the names declared on PromoSubmissionStatus; a status string none of them
     * lists, such as "PENDING_APPROVAL" in capitals, becomes null here rather than failing the
     * parse.
     */
    @SerializedName("Status")
    @Optional
    private final PromoSubmissionStatus mStatus;

    @SerializedName("reason")
    @Optional
    private final String mReason;

    @SerializedName("promo")
    @Optional
    private final PromoPostPromotionInformation mPromo;

    @SerializedName("Copy")
    @Optional
    private final String mCopy;

    @SerializedName("promotionCustomerSupport")
    @Optional
    private final String mPromotionCustomerSupport;

    /**
     * Boxed Long, so an absent claimDate is null, not 0; unboxing it into a long without a null
     * check throws NullPointerException, and the same holds for resubmissionEndDate.
     */
    @SerializedName("claimDate")
    @Optional
    private final Long mClaimDate;

    @SerializedName("msg")
    @Optional
    private final String mMessage;

    /**
     * A JSON array of fulfillment detail objects; it is null when the key is absent, which callers
     * of getPromotionFullfillmentDetails must handle apart from an empty list.
     */
    @SerializedName("fulfillmentdetails")
    @Optional
    private final List<PromotionFullfillmentDetail> mPromotionFulfillmentDetails;

    @SerializedName("ContentGuid")
    @Optional
    private final String mContentGuid;

    @SerializedName("ResubmitUrl")
    @Optional
    private final String mResubmitUrl;

    @SerializedName("offerName")
    @Optional
    private final String mOfferName;

    @SerializedName("resubmissionEndDate")
    @Optional
    private final Long mResubmissionEndDate;

    @SerializedName("resubmitExpirationMessage")
    @Optional
    private final String mResubmitExpirationMessage;

    /**
     * Assigns each argument to the field in the same position; the list argument is stored by
     * reference, so later changes to it show through getPromotionFullfillmentDetails.
     */
    public PromoProgramEntryStatus(String imei, String promoId, String submissionId, PromoSubmissionStatus status,
        String reason, PromoPostPromotionInformation promo, String copy, String promotionCustomerSupport, Long claimDate, String message,
        List<PromotionFullfillmentDetail> promotionFulfillmentDetails, String contentGuid, String resubmitUrl, String offerName,
        Long resubmissionEndDate,
        String resubmitExpirationMessage) {
        this.mImei = imei;
        this.mPromoId = promoId;
        this.mSubmissionId = submissionId;
        this.mStatus = status;
        this.mReason = reason;
        this.mPromo = promo;
        this.mCopy = copy;
        this.mPromotionCustomerSupport = promotionCustomerSupport;
        this.mClaimDate = claimDate;
        this.mMessage = message;
        this.mPromotionFulfillmentDetails = promotionFulfillmentDetails;
        this.mContentGuid = contentGuid;
        this.mResubmitUrl = resubmitUrl;
        this.mOfferName = offerName;
        this.mResubmissionEndDate = resubmissionEndDate;
        this.mResubmitExpirationMessage = resubmitExpirationMessage;
    }

    public Long getClaimDate() {
        return mClaimDate;
    }

    public String getContentGuid() {
        return mContentGuid;
    }

    public String getCopy() {
        return mCopy;
    }

    public String getCustomerSupport() {
        return mPromotionCustomerSupport;
    }

    public String getImei() {
        return mImei;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOfferName() {
        return mOfferName;
    }

    public PromoPostPromotionInformation getPromo() {
        return mPromo;
    }

    public String getPromoId() {
        return mPromoId;
    }

    public List<PromotionFullfillmentDetail> getPromotionFullfillmentDetails() {
        return mPromotionFulfillmentDetails;
    }

    public String getReason() {
        return mReason;
    }

    public Long getResubmissionEndDate() {
        return mResubmissionEndDate;
    }

    public String getResubmitExpirationMessage() {
        return mResubmitExpirationMessage;
    }

    public String getResubmitUrl() {
        return mResubmitUrl;
    }

    public PromoSubmissionStatus getStatus() {
        return mStatus;
    }

    public String getSubmissionId() {
        return mSubmissionId;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields; the ids, reason, message, claim date and fulfillment
        // details are left out.
        return "PromoProgramEntryStatus{" +
            "mImei='" + mImei + '\'' +
            ", mStatus=" + mStatus +
            ", mContentGuid='" + mContentGuid + '\'' +
            ", mCopy='" + mCopy + '\'' +
            ", mResubmitUrl='" + mResubmitUrl + '\'' +
            ", mOfferName='" + mOfferName + '\'' +
            ", mResubmissionEndDate='" + mResubmissionEndDate + '\'' +
            ", mResubmitExpirationMessage='" + mResubmitExpirationMessage + '\'' +
            ", mPromo=" + mPromo +
            '}';
    }

    /**
     * Gson calls this through reflection to create an instance, then overwrites the null fields
     * from whichever JSON keys are present.
     */
    private PromoProgramEntryStatus() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null);
    }
}
