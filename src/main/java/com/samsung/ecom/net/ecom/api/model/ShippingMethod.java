/*
 * Read-only delivery estimate for one model. Gson fills the private fields by reflection, the
 * getters expose them, and there are no setters. Times and dates stay raw strings, so callers do
 * any parsing or formatting.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class ShippingMethod {

    @SerializedName("estimated_delivery_time")
    private String estimatedDeliveryTime;
    @SerializedName("cutoff_time")
    private String cutoffTime;
    @SerializedName("estimated_delivery_date")
    private String estimatedDeliveryDate;
    @SerializedName("model_name")
    private String modelName;
    @SerializedName("model_code")
    private String modelCode;

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

}
