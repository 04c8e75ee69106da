/*
 * Describes one feed card as Gson reads it from JSON. A few common fields identify and schedule
 * the card: type, UI template, version, id, start and end dates, title, thumbnail and legal text.
 * The rest are optional blocks, one per card style (carousel, promo offer, recommended, list,
 * detailed list, two marketing blocks, greeting). Any block whose key is absent stays null, so
 * callers check the block that matches the card before they read from it.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonFeedCardMetadata {

    @SerializedName("type")
    public String type;
    @SerializedName("uiTemplateType")
    public String uiTemplateType;
    /**
     * Filled from the JSON key "version", not "cardVersion".
     */
    @SerializedName("version")
    public String cardVersion;
    @SerializedName("cardId")
    public String cardId;
    /**
     * This field has no annotation, so Gson matches it by its field name, the key "widgetId".
     */
    public String widgetId;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("title")
    public String title;
    @SerializedName("cardThumbnailUrl")
    public String cardThumbnailUrl;
    @SerializedName("legalText")
    public String legalText;

    // CAROUSEL CARD METADATA
    @SerializedName("carouselMetadata")
    public List<KryptonFeedCarouselImageMetadata> carouselMetadata;

    // PROMO OFFER META DATA DEFINITION
    @SerializedName("promoMultipleOfferRedemptionMetadata")
    public KryptonFeedPromoOfferMetadata promoOfferMetadata;

    // RECOMMENDED META DATA DEFINITION
    @SerializedName("recommendedMetadata")
    public KryptonFeedRecommendedMetadata recommendedMetadata;

    // LIST METADATA
    @SerializedName("listMetadata")
    public KryptonFeedListMetadata listMetadata;

    // DETAILED LIST METADATA
    @SerializedName("detailedListMetadata")
    public KryptonFeedPaytmMetadata detailedListMetadata;

    // MARKETING METADATA
    @SerializedName("marketingMetadata")
    public KryptonFeedMarketingMetadata marketingMetadata;
    /**
     * A second marketing block under its own key, with the same shape as marketingMetadata.
     */
    @SerializedName("marketingMetadata2")
    public KryptonFeedMarketingMetadata marketingMetadata2;

    // GREETING METADATA
    @SerializedName("greetingMetadata")
    public KryptonFeedGreetingMetadata greetingMetadata;
}
