/*
 * Holds a coupon code read from JSON. It is exposed only through a getter.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonGetPromoCouponData {

    @Expose
    @SerializedName("couponCode")
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

}
