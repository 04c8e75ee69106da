/*
 * One history row with an int header and a string subtext.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class InviteHistoryField {
    @SerializedName("header")
    public int header;

    @SerializedName("subtext")
    public String subtext;
}
