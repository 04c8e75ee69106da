package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Identity fields sent with cart submission.
 */
public class EcomCartUserInfo {
    @c("email")
    public String email;
    @c("guid")
    public String guid;
    @c("uuid")
    public String uuid;
}
