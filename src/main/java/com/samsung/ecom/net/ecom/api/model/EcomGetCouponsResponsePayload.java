/*
 * Gson builds the map with one coupon list per group key; the group names come from the response.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The user's coupons, grouped under a key per coupon group.
 */
public class EcomGetCouponsResponsePayload {
    @SerializedName("coupons")
    public Map<String, List<EcomCouponItemInfo>> coupons;
}
