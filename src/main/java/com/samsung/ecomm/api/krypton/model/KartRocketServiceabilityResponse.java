/*
 * Gson model of the serviceability reply.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serviceability answer: one entry per requested SKU.
 */
public class KartRocketServiceabilityResponse {

    /**
     * Stays null when the reply has no "data" key, so callers must check before looping.
     */
    @Expose
    @SerializedName("data")
    private List<KartRocketServiceabilityData> data = null;

    public List<KartRocketServiceabilityData> getData() {
        return data;
    }

}
