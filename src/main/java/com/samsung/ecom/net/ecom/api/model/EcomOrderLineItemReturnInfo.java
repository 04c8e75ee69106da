/*
 * Return data for an order: rma entries and returned items, each in a string-keyed map, plus a
 * schema version string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnInfo {

    @SerializedName("rma")
    public HashMap<String, EcomOrderLineItemReturnRMA> rma;
    @SerializedName("items")
    public HashMap<String, EcomOrderLineItemReturnItems> items;
    @SerializedName("schema_version")
    public String schemaVersion;
}
