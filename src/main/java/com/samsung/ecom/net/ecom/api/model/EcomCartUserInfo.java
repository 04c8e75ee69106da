/*
 * User identity sent with a cart: an email plus two identifier strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartUserInfo {
    @SerializedName("email")
    public String email;
    @SerializedName("guid")
    public String guid;
    @SerializedName("uuid")
    public String uuid;
}
