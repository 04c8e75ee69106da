/*
 * Request body for adding an item: quantity, SKU, optional sub-line items and finance info.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartLineItemPayload {
    @SerializedName("quantity")
    public Integer quantity;

    @SerializedName("sku_id")
    public String skuId;

    @SerializedName("line_items")
    public List<EcomCartSubLineItemPayload> lineItems;

    @SerializedName("finance_info")
    public EcomItemFinanceInfo financeInfo;

    /**
     * Prints only quantity and skuId; the sub-line items and finance info are left out.
     */
    @Override
    public String toString() {
        return "CartLineItemPayload{" +
                "quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
            '}';
    }
}
