/*
 * Custom product properties that carry a delivery mode type from "delivery_mode_type".
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPDCustomProperties {

    @Expose
    @SerializedName("delivery_mode_type")
    public String deliveryModeType;

}
