/*
 * Top-level envelope that pairs a numeric code and a name with the
 * KryptonPromoDeviceEligibilityPayload under data. Gson fills it, and the setters also allow
 * building one by hand.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoEligibility {

    /**
     * Boxed, so null means the code key was missing rather than a code of zero.
     */
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("data")
    private KryptonPromoDeviceEligibilityPayload data;


    @Expose
    @SerializedName("name")
    private String name;


    public Integer getCode() {
        return code;
    }

    public KryptonPromoDeviceEligibilityPayload getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(KryptonPromoDeviceEligibilityPayload data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
