/*
 * Redemption attribute that holds only a device serial number under serial_number.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomRedemptionAttributes {
    @SerializedName("serial_number")
    public String serial_number;
}
