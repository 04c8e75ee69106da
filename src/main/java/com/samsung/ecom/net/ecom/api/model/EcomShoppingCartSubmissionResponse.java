/*
 * Response to a cart submission, adding shipping info, an external order id, a typed status and
 * the applied discount campaign to the submission base fields. toString prints these fields and
 * then appends the base's string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShoppingCartSubmissionResponse extends EcomShoppingCartSubmissionBase{

    @SerializedName("shipping_info")
    public EcomShippingInfoPayload shippingInfo;

    @SerializedName("external_order_id")
    public String externalOrderId;

    /**
     * Unlike the order payloads, status here is typed, so Gson maps it through the enum below.
     */
    @SerializedName("status")
    public Status status;

    /**
     * The "discountcampaign_applied" key is read into a field named for a campaign id.
     */
    @SerializedName("discountcampaign_applied")
    public String discountCampaignId;

    @Override
    public String toString() {
        // The discount campaign id is not printed.
        return new StringBuilder("ShoppingCartSubmissionResponse").append("{").
                append("shippingInfo").append("=").append(this.shippingInfo).
                append(", status").append("=").append(this.status).
                append(", externalOrderId").append("='").append(this.externalOrderId).append('\'').
                append(' ').append(super.toString()).
                append('}').
                toString();
    }

    /**
     * Only three statuses are defined: "Active", "InActive" and "Archived".
     */
    public enum Status {
        @SerializedName("Active")
        ACTIVE,
        @SerializedName("InActive")
        INACTIVE,
        @SerializedName("Archived")
        ARCHIVED
    }
}
