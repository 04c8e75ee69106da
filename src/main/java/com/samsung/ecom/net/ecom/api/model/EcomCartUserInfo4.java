package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * User context for v4 cart calls.
 */
public class EcomCartUserInfo4 {
    @c("device_attributes")
    public EcomCartDeviceAttributes deviceAttributes;
    @c("visitor_id")
    public String visitorId;
    @c("store_id")
    public String storeId;
    @c("identity_id")
    public String identityId;
    @c("locale")
    public String locale;
    @c("market_id")
    public String marketId;
}
