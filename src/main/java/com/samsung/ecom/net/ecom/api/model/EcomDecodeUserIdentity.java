package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Identity fields from a decoded token.
 */
public class EcomDecodeUserIdentity {
    @c("user_id")
    public String user_id;

    @c("id_provider")
    public String id_provider;

    @c("hq_guid")
    public String hq_guid;
}
