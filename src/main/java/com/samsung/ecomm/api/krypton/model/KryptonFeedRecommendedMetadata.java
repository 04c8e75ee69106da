package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Metadata class for Recomm data object type.
 */
public class KryptonFeedRecommendedMetadata {

    //RECOMM CARD
    @SerializedName("buttonText")
    public String buttonText;
    /**
     * The JSON key "SKU" holds a list of SKU objects, not a single SKU.
     */
    @SerializedName("SKU")
    public List<KryptonFeedSkuObject> sku;
}
