/*
 * One landing entry with an image, display text and redirect target. The two int fields read as 0
 * when their keys are absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLandingDataResponseModel {

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("display_text")
    public String display_text;

    @SerializedName("redirectUrl")
    public String redirectUrl;

    @SerializedName("actionType")
    public int actionType;

    @SerializedName("redirectUrlType")
    public int redirectUrlType;

}
