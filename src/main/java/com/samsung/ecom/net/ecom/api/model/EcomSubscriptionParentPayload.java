/*
 * Wraps one subscription record: an id and created and modified dates as unparsed strings, with
 * the full details nested under data.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Value object.
 *
 */
public class EcomSubscriptionParentPayload {

    @SerializedName("id")
    public String id;

    @SerializedName("created_date")
    public String created_date;

    @SerializedName("modified_date")
    public String modified_date;

    @SerializedName("data")
    public EcomSubscriptionPayload data;
}
