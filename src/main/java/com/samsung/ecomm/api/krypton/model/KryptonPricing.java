/*
 * Product pricing data: pricing, inventory, financing, bundle offers, promotions, rewards, images
 * and flags. Fields without annotations map to JSON keys with the same names.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPricing {
    public List<KryptonPricingOffer> bundleOffers;
    public List<String> tags;
    public KryptonPricingHAInfo haInfo;
    public String salesPitch;
    public List<KryptonPricingPromotion> pointOfPromotions;
    public boolean purchaseEnabled;
    public String productImage;
    public KryptonPricingFinancingInfo financingInfo;
    public String displayName;
    public KryptonPricingPricing pricing;
    public KryptonPricingInventory inventory;
    public String sku;
    public List<String> frequentlyBoughtSkus;
    public String thumbnailImage;
    /**
     * Filled from the lowercase key "rewardsinfo".
     */
    @SerializedName("rewardsinfo")
    public KryptonPricingRewardsInfo rewardsInfo;
    /**
     * The explicit null initialisers here match Java's default for object fields.
     */
    @SerializedName("public_store_url")
    public String publicStoreUrl = null;
    @SerializedName("futureDealPricing")
    public KryptonFutureDealPricing futureDealPricing;
    @SerializedName("topFlag")
    public String topFlag = null;
    @SerializedName("topFlagPeriodFrom")
    public String topFlagPeriodFrom = null;
    @SerializedName("topFlagPeriodTo")
    public String topFlagPeriodTo = null;
    /**
     * A primitive boolean, so it is false when the key is missing.
     */
    @SerializedName("is_pincode_check_required")
    public boolean isPincodeCheckRequired;
    /**
     * Has no annotation, so it maps to the key "drType".
     */
    public String drType;
}
