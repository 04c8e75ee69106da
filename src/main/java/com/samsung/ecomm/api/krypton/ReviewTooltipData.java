/*
 * Gson model for a review tooltip, holding a title, body text and an icon URL.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

public class ReviewTooltipData {
    @SerializedName("body")
    public String body;
    @SerializedName("icon_url")
    public String icon_url;
    @SerializedName("title")
    public String title;
}
