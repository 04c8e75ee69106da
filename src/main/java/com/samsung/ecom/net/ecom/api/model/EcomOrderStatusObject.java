/*
 * Per-item status details: cancellation and delivery dates, rejection reason, status and quantity.
 * All are kept as strings, so quantity arrives as text and must be parsed before any arithmetic.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderStatusObject {

    public EcomOrderStatusObject() {

    }

    @SerializedName("cancellation_date")
    public String cancellationDate;

    @SerializedName("delivery_date")
    public String deliveryDate;

    @SerializedName("rejection_reason")
    public String rejectionReason;

    @SerializedName("status")
    public String status;

    @SerializedName("quantity")
    public String quantity;

}
