/*
 * Carries a rejection code and a free-text reason under the snake_case keys shown.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSubscriptionCancelPayload {

    @SerializedName("rejection_code")
    public String rejectionCode;

    @SerializedName("rejection_reason")
    public String rejectionReason;
}
