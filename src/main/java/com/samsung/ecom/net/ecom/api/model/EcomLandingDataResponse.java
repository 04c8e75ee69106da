/*
 * Top-level landing data reply: a numeric code plus the parsed result body.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLandingDataResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("result")
    public EcomLandingDataResponseResult result;
}
