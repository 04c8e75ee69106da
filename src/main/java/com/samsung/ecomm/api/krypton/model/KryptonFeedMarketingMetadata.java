/*
 * Media, layout and button data for a marketing card, read by Gson from JSON keys.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata class for Marketing data object type
 */
public class KryptonFeedMarketingMetadata {

    //MARKETING CARD
    @SerializedName("mediaType")
    public String mediaType;
    @SerializedName("mediaURL")
    public String mediaUrl;
    @SerializedName("mediaTargetURL")
    public String mediaTargetUrl;
    /**
     * A primitive boolean, so it is false when the key is absent.
     */
    @SerializedName("isFullscreen")
    public boolean isFullscreen;
    /**
     * The body ratio and the header ratio are separate x and y pairs. Any key that is missing
     * leaves its int at 0.
     */
    @SerializedName("aspectratio_x")
    public int aspectRatioX;
    @SerializedName("header_aspectratio_x")
    public int header_aspectratio_x;
    @SerializedName("aspectratio_y")
    public int aspectRatioY;
    @SerializedName("header_aspectratio_y")
    public int header_aspectratio_y;
    @SerializedName("priceTag")
    public String priceTag;
    @SerializedName("description")
    public String description;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonTargetURL")
    public String buttonTargetUrl;
    /**
     * The URL of the header image. It is separate from mediaUrl.
     */
    @SerializedName("headerImgURL")
    public  String headerImgURL;
}
