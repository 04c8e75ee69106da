/*
 * Cart user context: device attributes plus visitor, store, identity, locale and market
 * identifiers, each a string kept exactly as received.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartUserInfo4 {
    @SerializedName("device_attributes")
    public EcomCartDeviceAttributes deviceAttributes;
    @SerializedName("visitor_id")
    public String visitorId;
    @SerializedName("store_id")
    public String storeId;
    @SerializedName("identity_id")
    public String identityId;
    @SerializedName("locale")
    public String locale;
    @SerializedName("market_id")
    public String marketId;
}
