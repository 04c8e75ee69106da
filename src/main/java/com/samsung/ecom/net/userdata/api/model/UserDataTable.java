/*
 * Names the user-data tables a request can target, and Gson writes each constant as its lowercase
 * @SerializedName value.
 */
package com.samsung.ecom.net.userdata.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum UserDataTable {
    @Expose
    @SerializedName("history")
    HISTORY,
    @Expose
    @SerializedName("wishlist")
    WISHLIST,
    /**
     * Sent as "searchhistory", with no underscore.
     */
    @Expose
    @SerializedName("searchhistory")
    SEARCH_HISTORY;
}
