package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Decoded contents of a JWT.
 */
public class EcomDecodeJwtResponsePayload {
    @c("user_identity")
    public EcomDecodeUserIdentity user_identity;

    @c("user_info")
    public EcomDecodeUserInfo user_info;

    @c("login_type")
    public String login_type;
}
