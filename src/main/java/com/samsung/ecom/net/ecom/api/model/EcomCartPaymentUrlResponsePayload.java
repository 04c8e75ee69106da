package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Gson leaves isGuest false when the key is absent.
 */
public class EcomCartPaymentUrlResponsePayload {
    @c("url")
    public String url;
    @c("dr_access_token")
    public String drAccessToken;
    @c("is_guest")
    public boolean isGuest;
}
