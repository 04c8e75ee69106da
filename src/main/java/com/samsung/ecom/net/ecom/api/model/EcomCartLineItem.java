/*
 * Cart line item for the older shape: it adds a price wrapper, inventory status read only from
 * inventory_status, and a must-ship-with-parent flag to the shared fields in EcomCartLineItemBase.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartLineItem extends EcomCartLineItemBase {

    @SerializedName("line_item_cost")
    public EcomLineItemPrice lineItemCost;

    @SerializedName("inventory_status")
    public EcomCartInventoryStatus inventoryStatus;

    @SerializedName("must_ship_with_parent")
    public boolean mustShipWithParent;

    /**
     * Walks lineItemCost, then price, then amount, and returns 0f if any of them is null. For
     * example, an amount of 19.99 returns 19.99f, while a missing price also returns 0f, so 0 can
     * mean either free or unknown.
     */
    public float getCost() {
        if (lineItemCost != null) {
            if (lineItemCost.price != null && lineItemCost.price.amount != null) {
                return lineItemCost.price.amount.floatValue();
            }
        }
        return 0f;
    }

    @Override
    public String toString() {
        return "EcomCartLineItem{" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", lineItemCost=" + lineItemCost +
                ", status='" + status + '\'' +
                ", attributes=" + attributes +
                ", inventory_status=" + inventoryStatus +
             '}';
    }
}
