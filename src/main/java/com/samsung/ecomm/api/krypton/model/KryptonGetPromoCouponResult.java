/*
 * One coupon result: a code, a name and the coupon data. Gson fills them, and getters and setters
 * expose them.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonGetPromoCouponResult {

    /**
     * A boxed Integer, so code is null, not 0, when the key is missing.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private KryptonGetPromoCouponData data;

    public Integer getCode() {
        return code;
    }

    public KryptonGetPromoCouponData getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(KryptonGetPromoCouponData data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
