/*
 * Composite cart line item: the inherited line fields plus a list of child line items and carrier
 * info.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Data contract for Composite Cart Line Item
public class EcomCompositeCartLineItem extends EcomCartLineItem {

    @SerializedName("line_items")
    public List<EcomCartLineItem> lineItems;
    @SerializedName("carrier_info")
    public EcomLineItemCarrierInfo carrierInfo;

    /**
     * Prints the inherited fields and, through lineItems, calls each child's toString, so the
     * output grows with the number of children.
     */
    @Override
    public String toString() {
        return "CompositeCartLineItem{" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", lineItemCost=" + lineItemCost +
                ", status='" + status + '\'' +
                ", lineItems=" + lineItems +
                ", carrierInfo=" + carrierInfo +
                ", attributes=" + attributes +
                '}';
    }
}
