/*
 * One custom search keyword, where intent holds the target_url value and display holds the
 * display_text value.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonCustomSearchKeyword {
    @SerializedName("keyword")
    public String keyword;

    @SerializedName("display_text")
    public String display;

    @SerializedName("target_url")
    public String intent;
}
