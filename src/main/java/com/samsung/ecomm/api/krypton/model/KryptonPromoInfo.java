/*
 * Display settings for one promotion state: a target link, button text, info text with its
 * background and font colours, and a description, all plain strings from JSON.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoInfo {
    @Expose
    @SerializedName("mediaTargetURL")
    public String mediaTargetURL;

    @Expose
    @SerializedName("buttonText")
    public String buttonText;

    @Expose
    @SerializedName("promoInfo")
    public String promoInfo;

    @Expose
    @SerializedName("promoInfoBgColor")
    public String promoInfoBgColor;

    @SerializedName("promoInfoFontColor")
    public String promoInfoFontColor;

    @Expose
    @SerializedName("description")
    public String description;

}
