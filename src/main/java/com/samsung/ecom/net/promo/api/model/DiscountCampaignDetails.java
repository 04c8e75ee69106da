/*
 * Holds the display data of one discount campaign as Gson maps it from JSON: image URLs, copy and
 * legal text for a "for you" card, a claim status string, and cart card text plus a minimum price.
 * Every JSON key differs from its Java field name, so the @SerializedName values are the wire
 * contract. The fields are read through plain getters, and nothing in the class changes them after
 * construction.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sales campaign details.
 */
public class DiscountCampaignDetails {

    @SerializedName("forYouCardImg")
    private String forYouImgUrl;

    @SerializedName("forYouCardClaimStatusText")
    private String forYouClaimStatus;

    @SerializedName("offerSubCopy")
    private String forYouSubCopy;

    @SerializedName("offerLegalText")
    private String forYouLegalText;

    @SerializedName("cartCardImg")
    private String cartImgUrl;

    /**
     * This is a primitive double. The class has no no-arg constructor, so Gson allocates it
     * without running one, and an absent minimum_price reads as 0.0 rather than null.
     */
    @SerializedName("minimum_price")
    private double minPrice;

    @SerializedName("cartText")
    private String cartDiscountText;

    @SerializedName("cartSubText")
    private String cartDiscountSubText;

    /**
     * The parameter order differs from the field order, with sub copy and legal text coming before
     * claim status. Because these are positional String arguments, they are easy to swap without a
     * compile error.
     */
    public DiscountCampaignDetails(String forYouImgUrl, String forYouSubCopy, String forYouLegalText, String forYouClaimStatus, String cartImgUrl, double minPrice, String cartDiscountText, String cartDiscountSubText) {
        this.forYouImgUrl = forYouImgUrl;
        this.forYouSubCopy = forYouSubCopy;
        this.forYouLegalText = forYouLegalText;
        this.forYouClaimStatus = forYouClaimStatus;
        this.cartImgUrl = cartImgUrl;
        this.minPrice = minPrice;
        this.cartDiscountText = cartDiscountText;
        this.cartDiscountSubText = cartDiscountSubText;
    }

    public String getCartDiscountSubText() {
        return cartDiscountSubText;
    }

    public String getCartDiscountText() {
        return cartDiscountText;
    }

    public String getCartImgUrl() {
        return cartImgUrl;
    }

    public String getForYouClaimStatus() {
        return forYouClaimStatus;
    }

    public String getForYouImgUrl() {
        return forYouImgUrl;
    }

    public String getForYouLegalText() {
        return forYouLegalText;
    }

    public String getForYouSubCopy() {
        return forYouSubCopy;
    }

    public double getMinPrice() {
        return minPrice;
    }
}
