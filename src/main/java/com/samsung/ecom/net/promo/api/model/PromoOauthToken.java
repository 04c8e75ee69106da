/*
 * Token response holding access_token, token_type and expires_in. The fields are public and start
 * as null, and Gson overwrites only those present in the JSON.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoOauthToken implements OptionalAttribute {

    @Optional
    @SerializedName("access_token")
    public String accessToken = null;

    @Optional
    @SerializedName("token_type")
    public String tokenType = null;

    /**
     * This is a boxed Integer, so a missing expires_in stays null instead of reading as zero.
     */
    @Optional
    @SerializedName("expires_in")
    public Integer expiresIn = null;

    @Override public String toString() {
        return "PromoOauthToken{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
