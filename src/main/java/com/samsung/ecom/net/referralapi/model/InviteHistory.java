/*
 * Titled list of history fields read from the title and fields keys.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteHistory {
    @SerializedName("title")
    public String title;

    @SerializedName("fields")
    public List<InviteHistoryField> fields;
}
