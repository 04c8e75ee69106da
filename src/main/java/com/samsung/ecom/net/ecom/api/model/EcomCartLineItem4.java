/*
 * Cart line item for the v4 shape: a v4 price type, inventory read under either of two keys, and
 * dealer info on top of EcomCartLineItemBase.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartLineItem4 extends EcomCartLineItemBase {

    @SerializedName("line_item_cost")
    public EcomLineItemPrice4 lineItemCost;

    /**
     * On reading, Gson accepts either inventory or inventory_status. On writing, it always uses
     * inventory.
     */
    @SerializedName(value = "inventory", alternate = {"inventory_status"})
    public EcomCartInventoryStatus inventoryStatus;

    /**
     * Reads price directly as a number, one level shallower than EcomCartLineItem.getCost. Returns
     * 0f when lineItemCost or price is null.
     */
    public float getCost() {
        float amount = 0f;
        if (lineItemCost != null) {
                if (lineItemCost.price != null) {
                    amount = lineItemCost.price.floatValue();
                }
        }
        return amount;
    }

    @SerializedName("dealer_info")
    public EcomProductDealer dealerInfo;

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
                "samsungCareAddon=" + samsungCareAddon +
             '}';
    }
}
