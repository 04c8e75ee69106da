/*
 * Order record as Gson reads it, adding to the order submission base the shipping info, discounts,
 * customer ids, status, client details and per-line-item maps for carrier, fulfillment, groups,
 * cancellation, trade-in and device data. Most per-item data is keyed by string in HashMaps, while
 * returns come as a list. toString prints the ids and status and then appends the parent's string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Inherits from EcomOrderShoppingCartSubmissionBase, not from EcomShoppingCartSubmissionBase, so
 * the cart helpers there are not available through this type.
 */
public class EcomShoppingCartSubmissionPayload extends EcomOrderShoppingCartSubmissionBase {

    @SerializedName("shipping_info")
    public EcomShippingInfoPayload shippingInfo;

    @SerializedName("applicable_discounts")
    public EcomApplicableDiscounts applicableDiscounts;

    @SerializedName("payback_discounts")
    public EcomPaybackDiscounts paybackDiscounts;

    @SerializedName("visitor_id")
    public String visitorId;
    @SerializedName("guest_id")
    public String guestId;
    @SerializedName("identity_id")
    public String identityId;

    /**
     * Status comes as a raw string, so Gson does not check it against the Status enum below.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("platform")
    public String platform;

    @SerializedName("id")
    public String id;

    /**
     * Primitive flags default to false when the payload omits them.
     */
    @SerializedName("is_cancellable")
    public boolean isCancellable;

    @SerializedName("is_returnable")
    public boolean isReturnable;

    @SerializedName("schema_version")
    public String schemaVersion;
    @SerializedName("submission_date")
    public String submissionDate;

    /**
     * The field name keeps the JSON spelling, carrier_info, unlike the camelCase fields around it.
     */
    @SerializedName("carrier_info")
    public HashMap<String, EcomLineItemCarrierInfo> carrier_info;
    @SerializedName("fulfillment")
    public HashMap<String, EcomOrderLineItemShipmentInfo> fulfillment;

    /**
     * Each key maps to a list of strings, so one group entry can hold several ids.
     */
    @SerializedName("line_item_groups")
    public HashMap<String, List<String>> lineItemGroups;

    @SerializedName("cancellation")
    public HashMap<String, EcomOrderLineItemCancellationInfo> cancellation;

    /**
     * Here returns is a list; the search variant keys returns by string in a map instead.
     */
    @SerializedName("returns")
    public List<EcomOrderLineItemReturnInfo> returns;

    @SerializedName("trade_in")
    public HashMap<String, EcomOrderTradeInInfo> tradeIn;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("browser")
    public String browser;
    @SerializedName("os")
    public String os;
    @SerializedName("client_type")
    public String clientType;

    @SerializedName("detailed_status")
    public EcomOrderDetailedStatus detailedStatus;

    /**
     * No SerializedName, so Gson reads this map from the key "device_info"; each key holds a list
     * of device entries.
     */
    public HashMap<String, List<EcomDeviceInfo>>   device_info;

    @Override
    public String toString() {
        // The parent's string is appended after a space inside the braces, so the output nests two
        // brace pairs.
        return new StringBuilder("ShoppingCartSubmissionPayload").append("{").
                append("shippingInfo").append("=").append(this.shippingInfo).
                append(", visitorId").append("='").append(this.visitorId).append('\'').
                append(", guestId").append("='").append(this.guestId).append('\'').
                append(", identityId").append("='").append(this.identityId).append('\'').
                append(", status").append("=").append(this.status).
                append(", id").append("='").append(this.id).append('\'').
                append(' ').append(super.toString()).
                append('}').
                toString();
    }

    /**
     * Maps the wire names such as "ReturnInitiated" and "ReadyForFulfillment" to constants; the
     * status field in this class is a String, so Gson does not convert it through this enum.
     */
    public enum Status {
        @SerializedName("Active")
        ACTIVE,
        @SerializedName("InActive")
        INACTIVE,
        @SerializedName("Archived")
        ARCHIVED,
        @SerializedName("Initiated")
        INITIATED,
        @SerializedName("Created")
        CREATED,
        @SerializedName("Queued")
        QUEUED,
        @SerializedName("Processing")
        PROCESSING,
        @SerializedName("Cancelled")
        CANCELLED,
        @SerializedName("ReturnInitiated")
        RETURN_INITIATED,
        @SerializedName("Fulfilled")
        FULFILLED,
        @SerializedName("Returned")
        RETURNED,
        @SerializedName("ReadyForFulfillment")
        READYFORFULFILLMENT
    }
}
