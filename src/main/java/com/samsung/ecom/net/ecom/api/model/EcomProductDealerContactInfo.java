/*
 * One dealer contact entry, held as a type string and its value string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomProductDealerContactInfo {
    @SerializedName("value")
    public String value;

    @SerializedName("type")
    public String type;

    public EcomProductDealerContactInfo() {
    }
}
