/*
 * Settings for a list card: how many items to show, whether to shuffle them, a button, and the SKU
 * strings.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Metadata class for List data object type.
 */
public class KryptonFeedListMetadata {

    //LIST CARD
    @SerializedName("noOfItemsToDisplay")
    public int noOfItemsToDisplay;
    /**
     * Primitive fields stay 0 or false when their key is missing.
     */
    @SerializedName("randomize")
    public boolean randomize;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonTargetURL")
    public String buttonTargetUrl;
    /**
     * Filled from the uppercase key "SKUs".
     */
    @SerializedName("SKUs")
    public List<String> skus;
}
