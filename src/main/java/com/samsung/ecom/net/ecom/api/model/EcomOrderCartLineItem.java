/*
 * An order-side line item that adds an inventory status and a base-price cost to the inherited
 * line item fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderCartLineItem extends EcomCartLineItemBase {

    @SerializedName("inventory_status")
    public EcomOrderLineItemInventoryStatus inventoryStatus;

    @SerializedName("line_item_cost")
    public EcomLineItemPriceBase lineItemCost;

    @Override
    public String toString() {
        // Mixes inherited fields, such as lineItemId and attributes, with the two fields added
        // here. The cost prints through the EcomLineItemPriceBase toString, so it shows only that
        // method's three fields.
        return "EcomCartLineItem{" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", lineItemCost=" + lineItemCost +
                ", status='" + status + '\'' +
                ", deviceInfo=" + ecomDeviceInfo +
                ", attributes=" + attributes +
                ", inventory_status=" + inventoryStatus +
                '}';
    }
}
