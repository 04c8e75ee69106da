/*
 * Data for a promo offer card: media, button, promo label colours, promo ids and details, offer
 * identity and a map of offers. Gson fills each field from the key in its annotation.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Metadata class for Promo Offer data object type.
 */
public class KryptonFeedPromoOfferMetadata {

    // PROMO OFFER CARD
    @SerializedName("mediaType")
    public String mediaType;
    @SerializedName("mediaURL")
    public String mediaUrl;
    /**
     * A separate media URL read from "mediaURLV1". It sits beside mediaUrl.
     */
    @SerializedName("mediaURLV1")
    public String mediaUrlV1;
    @SerializedName("mediaTargetURL")
    public String mediaTargetUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonTargetURL")
    public String buttonTargetUrl;
    @SerializedName("promoInfo")
    public String promoInfo;
    @SerializedName("promoInfoBgColor")
    public String promoInfoBgColor;
    @SerializedName("promoInfoFontColor")
    public String promoInfoFontColor;
    /**
     * A list of promo id strings, filled from the JSON key "promoIds".
     */
    @SerializedName("promoIds")
    public List<String> promoIdList;
    @SerializedName("promo")
    public KryptonPromoDetails promoDetails;
    @SerializedName("offerType")
    public String offerType;
    @SerializedName("offerId")
    public String offerId;
    /**
     * Stored as a String, not a boolean, so callers compare the text value.
     */
    @SerializedName("isMobileNumberChkRequired")
    public String isMobileNumberChkRequired;
    /**
     * Offers are keyed by the string keys of the JSON object "offers".
     */
    @SerializedName("offers")
    public Map<String, KryptonPromoOffers> promoOffersList;
    /**
     * Also kept as a String flag.
     */
    @SerializedName("isWearable")
    public String isWearable;
    @SerializedName("offerData")
    public String offerData;
}
