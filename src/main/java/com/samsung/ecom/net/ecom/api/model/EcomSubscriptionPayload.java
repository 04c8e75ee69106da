/*
 * Mirrors one subscription record field for field, keeping the JSON snake_case names as the Java
 * field names. Dates are kept as raw strings and never parsed here, so any format checks fall to
 * the caller.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSubscriptionPayload {

    @SerializedName("id")
    public String id;

    @SerializedName("sku_id")
    public String sku_id;

    @SerializedName("renewal_sku_id")
    public String renewal_sku_id;

    @SerializedName("created_date")
    public String created_date;

    @SerializedName("modified_date")
    public String modified_date;

    @SerializedName("identity_id")
    public String identity_id;

    @SerializedName("visitor_id")
    public String visitor_id;

    @SerializedName("parent_order_id")
    public String parent_order_id;

    @SerializedName("serial_number")
    public String serial_number;

    @SerializedName("line_item_id")
    public String line_item_id;

    @SerializedName("dr_line_item_id")
    public String dr_line_item_id;

    @SerializedName("frequency")
    public String frequency;

    /**
     * Boxed so a missing key stays null instead of becoming 0, letting callers tell a value that
     * was not sent from zero renewals.
     */
    @SerializedName("renewal_count")
    public Integer renewal_count;

    @SerializedName("start_date")
    public String start_date;

    @SerializedName("next_renewal_date")
    public String next_renewal_date;

    /**
     * Boxed Boolean that is null when the key is absent, so test it with Boolean.TRUE.equals
     * rather than unboxing, which would throw a NullPointerException.
     */
    @SerializedName("is_pc_sku")
    public Boolean is_pc_sku;

    @SerializedName("status")
    public String status;

    @SerializedName("quantity")
    public Integer quantity;

    @SerializedName("cancellation_date")
    public String cancellation_date;

    @SerializedName("rejection_reason")
    public String rejection_reason;

    @SerializedName("rejection_code")
    public String rejection_code;

    @SerializedName("schema_version")
    public String schema_version;
}
