/*
 * Cost split with an overall total, plus per-line-item costs keyed by the property names of the
 * line_items JSON object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class EcomCartCostSplit {
    @SerializedName("total")
    public Number total;
    @SerializedName("line_items")
    public HashMap<String, EcomCartCostSplitLineItem> lineItems;
}
