/*
 * Immutable promotion record from a POST call, nested under "promo" in PromoPostResponseModel. It
 * carries a status string, a check-status link, a PromoConfirmation, a follow-up message, the
 * PromoPostAgreement, customer support text, an image URL, two Boolean flags and a list of
 * extended links. Gson creates it through the private no-arg constructor, so every field starts as
 * null and only keys present in the JSON receive values, which callers then read through getters.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoPostPromotionInformation implements OptionalAttribute {

    @Optional @SerializedName("status") private final String mStatus;

    /**
     * The JSON key is the lower-case checkstatus, unlike the camel-case field and getter.
     */
    @Optional @SerializedName("checkstatus") private final PromoTextWithLink mCheckStatus;

    @Optional @SerializedName("confirmation") private final PromoConfirmation mConfirmation;

    @Optional @SerializedName("followUpMsg") private final String mFollowUpMsg;

    @Optional @SerializedName("agreement") private final PromoPostAgreement mAgreement;

    @Optional @SerializedName("promotionCustomerSupport")
    private final String mPromotionCustomerSupport;

    @Optional @SerializedName("imageUrl") private final String mImageUrl;

    /**
     * This is a boxed Boolean, so stackable and enableb2b can be null when absent. Unboxing either
     * one into a boolean without a null check throws a NullPointerException.
     */
    @Optional @SerializedName("stackable") private final Boolean mStackable;

    @Optional @SerializedName("enableb2b") private final Boolean mEnableb2b;

    @Expose @SerializedName("extendedLinks") private final List<PromoTextWithLink> mExtendedLinks;

    /**
     * The ten arguments are positional. status, followUpMsg, promotionCustomerSupport and imageUrl
     * are all Strings, and the two flags are both Boolean, so swapped arguments still compile.
     */
    public PromoPostPromotionInformation(String status,
                                         PromoTextWithLink checkStatus,
                                         PromoConfirmation confirmation,
                                         String followUpMsg,
                                         PromoPostAgreement agreement,
                                         String promotionCustomerSupport,
                                         String imageUrl,
                                         Boolean stackable,
                                         Boolean enableb2b,
                                         List<PromoTextWithLink> extendedLinks) {
        mStatus = status;
        mCheckStatus = checkStatus;
        mConfirmation = confirmation;
        mFollowUpMsg = followUpMsg;
        mAgreement = agreement;
        mPromotionCustomerSupport = promotionCustomerSupport;
        mImageUrl = imageUrl;
        mStackable = stackable;
        mEnableb2b = enableb2b;
        mExtendedLinks = extendedLinks;
    }

    public PromoPostAgreement getAgreement() {
        return mAgreement;
    }

    public PromoTextWithLink getCheckStatus() {
        return mCheckStatus;
    }

    public PromoConfirmation getConfirmation() {
        return mConfirmation;
    }

    public Boolean getEnableb2b() {
        return mEnableb2b;
    }

    public List<PromoTextWithLink> getExtendedLinks() {
        return mExtendedLinks;
    }

    public String getFollowUpMsg() {
        return mFollowUpMsg;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPromotionCustomerSupport() {
        return mPromotionCustomerSupport;
    }

    public Boolean getStackable() {
        return mStackable;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * imageUrl and extendedLinks are not printed.
     */
    @Override public String toString() {
        return "PromoPostPromotionInformation{" +
                "status='" + mStatus + '\'' +
                ", checkstatus=" + mCheckStatus +
                ", confirmation=" + mConfirmation +
                ", followUpMsg='" + mFollowUpMsg + '\'' +
                ", agreement=" + mAgreement +
                ", stackable=" + mStackable +
                ", enableb2b=" + mEnableb2b +
                ", promotionCustomerSupport='" + mPromotionCustomerSupport + '\'' +
                '}';
    }

    private PromoPostPromotionInformation() {
        this(null, null, null, null, null, null, null, null, null, null);
    }
}
