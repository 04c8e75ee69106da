package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Note the key is camelCase "promoId", unlike the snake_case keys elsewhere.
 */
public class EcomCheckPromotionEligibilityRequestPayload {
    @c("promoId")
    public String promoId;
    @c("timestamp")
    public String timestamp;
    @c("imei")
    public String imei;
    @c("phone")
    public String phone;
}
