package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Simple POJO response for SUP check.
 *
 *
 */
public class EcomSupCheckResponse {

    /**
     * The JSON key is "sUP"; the lowercase s must match. A missing key leaves this null, not
     * false.
     */
    @SerializedName("sUP")
    public Boolean isSup;

}
