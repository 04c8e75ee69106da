/*
 * Footer link made of a title and a URL string.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class RewardHistoryFooter {
    @SerializedName("title")
    public String title;

    @SerializedName("URL")
    public String url;
}
