/*
 * Holds an order status string and its failure reason, both null when their keys are absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderStatus {

    public EcomOrderStatus() {

    }

    @SerializedName("status")
    public String status;

    @SerializedName("failure_reason")
    public String failureReason;

}
