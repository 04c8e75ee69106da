/*
 * Cost of one line item together with a list of quantities. Both are declared as Number, so any
 * JSON numeric form is accepted and the reader picks the conversion.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartCostSplitLineItem {
    @SerializedName("cost")
    public Number cost;
    @SerializedName("quantity")
    public List<Number> quantity;

    @Override
    public String toString() {
        return "CartCostSplitLineItem{" +
                "cost=" + cost +
                "quantity=" + quantity +
                '}';
    }
}
