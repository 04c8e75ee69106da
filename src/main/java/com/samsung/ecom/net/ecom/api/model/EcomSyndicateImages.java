/*
 * Pairs a large and a small EcomSyndicateImage; either one is null when its key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSyndicateImages {

    @SerializedName("large_image")
    public EcomSyndicateImage largeImage;

    @SerializedName("small_image")
    public EcomSyndicateImage smallImage;
}
