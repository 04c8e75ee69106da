/*
 * Label and link pair read from the label and URL keys.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class InviteCTAInfo {
    @SerializedName("label")
    public String label;

    @SerializedName("URL")
    public String url;
}
