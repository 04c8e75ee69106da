/*
 * Response holding a URL, an access token string and an is_guest flag, which stays false when the
 * key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPaymentUrlResponsePayload {
    @SerializedName("url")
    public String url;
    @SerializedName("dr_access_token")
    public String drAccessToken;
    @SerializedName("is_guest")
    public boolean isGuest;
}
