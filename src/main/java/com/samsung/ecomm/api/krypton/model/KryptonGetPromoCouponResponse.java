/*
 * A coupon API response that holds the results in a string-keyed map. Gson fills it, and it is
 * read through a getter.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Response model for coupon API
 */
public class KryptonGetPromoCouponResponse {

    @Expose
    @SerializedName("result")
    private Map<String, KryptonGetPromoCouponResult> result;

    /**
     * Returns the map as it is, or null when "result" was absent.
     */
    public Map<String, KryptonGetPromoCouponResult> getResult() {
        return result;
    }
}
