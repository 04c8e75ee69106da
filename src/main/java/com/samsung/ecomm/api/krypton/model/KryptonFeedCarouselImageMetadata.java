package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata class for Carousel image data object type.
 */
public class KryptonFeedCarouselImageMetadata {

    //CAROUSEL CARD
    @SerializedName("mediaType")
    public String mediaType;
    /**
     * One carousel item; all fields are strings and stay null when the JSON omits them.
     */
    @SerializedName("mediaURL")
    public String mediaURL;
    @SerializedName("mediaTargetURL")
    public String mediaTargetURL;
}
