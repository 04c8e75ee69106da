/*
 * One cancellation record for a line item: date, rejection reason, quantity and status. The
 * quantity reads 0 when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderLineItemCancellationDetail {
    @SerializedName("cancellation_date")
    public String cancellationDate;
    @SerializedName("rejection_reason")
    public String rejectionReason;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("status")
    public String status;
}
