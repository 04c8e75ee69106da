/*
 * v4 request body for a cart line. It carries the line id, finance plan and exchange ids, flags,
 * quantity, SKU, sub-lines, a type and warranty info. Most field names match their JSON keys
 * exactly.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartLineItemPayloadV4 {

    @SerializedName("line_item_id") public String line_item_id;
    @SerializedName("finance_plan_id") public String finance_plan_id;
    @SerializedName("exchange_id") public String exchange_id;
    /**
     * Primitive, so every serialized request carries a true or false for flash_sale, false unless
     * set. The reference fields can be null.
     */
    @SerializedName("flash_sale") public boolean flash_sale;
    @SerializedName("flush") public String flush;
    /**
     * Boxed, so quantity can be left unset (null) rather than defaulting to 0.
     */
    @SerializedName("quantity") public Integer quantity;
    @SerializedName("sku_id") public String skuId;
    @SerializedName("line_items") public List<EcomCartSubLineItemPayloadV4> lineItems;
    @SerializedName("type") public String type;
    @SerializedName("warranty_info") public EcomShoppingCartAssurantWarrantyInfo warrantyInfo;

    /**
     * Prints finance plan, quantity, SKU and exchange id only.
     */
    @Override
    public String toString() {
        return "CartLineItemPayload{" +
                "finance_plan_id=" + finance_plan_id +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", exchange_id='" + exchange_id + '\'' +
            '}';
    }
}
