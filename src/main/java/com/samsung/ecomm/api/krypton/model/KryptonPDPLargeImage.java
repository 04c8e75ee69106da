/*
 * Gson model of a delivery mode's large image, where only the description is read.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Large image of a delivery mode.
 */
public class KryptonPDPLargeImage {

    /**
     * Null when the JSON omits "desc".
     */
    @Expose
    @SerializedName("desc")
    private String desc;

    public String getDesc() {
        return desc;
    }

}
