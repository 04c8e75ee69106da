/*
 * Gson target for a feed promotion's button, text, price tag and media, with each field read from
 * the JSON key in its @SerializedName and kept as a plain string.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class FeedPromotionMetadata {
    @SerializedName("buttonTargetURL")
    public String buttonTargetUrl;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("description")
    public String description;
    @SerializedName("priceTag")
    public String priceTag;
    @SerializedName("mediaType")
    public String mediaType;
    @SerializedName("mediaURL")
    public String mediaUrl;
    @SerializedName("mediaTargetURL")
    public String mediaTargetUrl;
}
