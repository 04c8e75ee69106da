/*
 * Single-field body carrying a PayPal status string under the key "paypal_status", set through the
 * constructor.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonCartRefreshPayload {

    @SerializedName("paypal_status")
    public String paypalStatus;

    public RadonCartRefreshPayload(String paypalStatus) {
        this.paypalStatus = paypalStatus;
    }
}
