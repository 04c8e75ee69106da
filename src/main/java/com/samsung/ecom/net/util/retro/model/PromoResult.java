/*
 * Model of a promo result object: a name, a message and a numeric code, each of which may be null.
 */
package com.samsung.ecom.net.util.retro.model;

import com.google.gson.annotations.SerializedName;

public class PromoResult {
    @SerializedName("name")
    public String name;

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public Integer code;

}
