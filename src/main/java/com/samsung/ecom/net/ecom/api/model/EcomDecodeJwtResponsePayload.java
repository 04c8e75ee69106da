/*
 * Decoded token contents: user identity, user info and a login type string, with Java field names
 * matching the JSON keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomDecodeJwtResponsePayload {
    @SerializedName("user_identity")
    public EcomDecodeUserIdentity user_identity;

    @SerializedName("user_info")
    public EcomDecodeUserInfo user_info;

    @SerializedName("login_type")
    public String login_type;
}
