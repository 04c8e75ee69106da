package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata class for Greeting data object type.
 */
public class KryptonFeedGreetingMetadata {

    /**
     * Greeting block; mediaUrl is read from the key "mediaURL", so renaming the field alone is
     * harmless.
     */
    @SerializedName("subCopy")
    public String subCopy;
    @SerializedName("mediaType")
    public String mediaType;
    @SerializedName("mediaURL")
    public String mediaUrl;
}
