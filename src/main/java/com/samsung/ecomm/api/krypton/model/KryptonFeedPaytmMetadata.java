/*
 * Settings for a detailed list card. It has the same count, shuffle and button fields as the plain
 * list card, but holds PaytmSku objects instead of SKU strings.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Metadata class for Detailed list data object type.
 */
public class KryptonFeedPaytmMetadata {

    //LIST CARD
    @SerializedName("noOfItemsToDisplay")
    public int noOfItemsToDisplay;
    @SerializedName("randomize")
    public boolean randomize;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonTargetURL")
    public String buttonTargetUrl;
    /**
     * Filled from the key "SKUDetails". It is null when the key is absent.
     */
    @SerializedName("SKUDetails")
    public List<PaytmSku> SKUDetails;
}
