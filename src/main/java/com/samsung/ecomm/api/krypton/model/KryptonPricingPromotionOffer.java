/*
 * Data holder for one promotion offer, filled from JSON by Gson. Fields without an annotation bind
 * to JSON keys of the same name. The annotated ones read the pop-prefixed keys into fields with
 * their own Java names.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPricingPromotionOffer {
    public String cartDisplayDesc;
    public String cartDisplayName;
    public String financingDuration;
    public String id;
    public String image;
    public String orderConfirmDesc;
    public String popId;
    public String displayPricingSubText;
    /**
     * Declared as Number, so callers choose intValue or longValue themselves.
     */
    public Number offerId;
    public String type;
    public String salesPitch;
    @SerializedName("popTitle")
    public String    tradeInTitle;
    @SerializedName("popSubcopy")
    public String tradeInSubcopy;
    @SerializedName("popDialogUrl")
    public String    tradeInLegalPopUrl;
    @SerializedName("popLegalText")
    public String    tradeInLegalHtmlText;
    /**
     * Products covered by this offer; null when the JSON has no productOffers key.
     */
    public List<KryptonPricingPromotionOfferProduct>    productOffers;
    @SerializedName("popLandingPageLinkText")
    public String    tradeInLandingPageLinkTitle;
    @SerializedName("popLandingPageLink")
    public String    tradeInLandingPageLinkUrl;
}
