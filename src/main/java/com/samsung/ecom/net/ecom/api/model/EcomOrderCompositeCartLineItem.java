/*
 * A line item that groups child order line items under one parent and adds carrier info to the
 * inherited fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomOrderCompositeCartLineItem extends EcomOrderCartLineItem {

    /**
     * Gson builds each child as the declared EcomOrderCartLineItem. Keys that exist only on the
     * composite type, such as line_items or carrier_info, are therefore not read from children.
     */
    @SerializedName("line_items")
    public List<EcomOrderCartLineItem> lineItems;

    @SerializedName("carrier_info")
    public EcomLineItemCarrierInfo carrierInfo;

    @Override
    public String toString() {
        // Prints each child through its own toString, so a parent with many children yields long
        // output.
        return "EcomOrderCompositeCartLineItem{" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", lineItemCost=" + lineItemCost +
                ", status='" + status + '\'' +
                ", deviceInfo=" + ecomDeviceInfo +
                ", lineItems=" + lineItems +
                ", carrierInfo=" + carrierInfo +
                ", attributes=" + attributes +
                '}';
    }

}
