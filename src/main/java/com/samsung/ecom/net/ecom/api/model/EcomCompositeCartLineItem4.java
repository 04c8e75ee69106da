/*
 * Composite line item whose children arrive as a JSON object, read into a HashMap keyed by that
 * object's keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class EcomCompositeCartLineItem4 extends EcomCartLineItem4 {
    @SerializedName("line_items")
    public HashMap<String, EcomCartLineItem4> lineItems;


    /**
     * Unlike EcomCompositeCartLineItem, this leaves the children in lineItems out of the output.
     */
    @Override
    public String toString() {
        return "EcomCompositeCartLineItem4{" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", lineItemCost=" + lineItemCost +
                ", status='" + status + '\'' +
                ", attributes=" + attributes +
                '}';
    }
}
