/*
 * Maps submission status strings to constants when Gson reads JSON, accepting the listed case
 * variants through alternate names; when writing, Gson uses the value name.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

public enum PromoSubmissionStatus {
    @SerializedName(value = "NEW", alternate = {"New", "new"})
    NEW,
    @SerializedName(value = "PENDING", alternate = {"Pending", "pending"})
    PENDING,
    /**
     * Accepts only the lower-case spelling, so "PENDING_APPROVAL" or "Pending_Approval" in JSON
     * reads as null instead of this constant.
     */
    @SerializedName(value = "pending_approval")
    PENDING_APPROVAL,
    @SerializedName(value = "APPROVED", alternate = {"Approved", "approved"})
    APPROVED,
    @SerializedName(value = "FULFILLED", alternate = {"Fulfilled", "fulfilled"})
    FULFILLED,
    @SerializedName(value = "REJECTED", alternate = {"Rejected", "rejected"})
    REJECTED,
    @SerializedName(value = "REJECTED_RETRY_ALLOWED", alternate = {"Rejected_Retry_Allowed", "Rejected_retry_allowed", "rejected_retry_allowed"})
    REJECTED_RETRY_ALLOWED,
    @SerializedName(value = "REJECTED_RETRY_EXPIRED", alternate = {"Rejected_Retry_Expired", "Rejected_retry_expired", "rejected_retry_expired"})
    REJECTED_RETRY_EXPIRED
}
