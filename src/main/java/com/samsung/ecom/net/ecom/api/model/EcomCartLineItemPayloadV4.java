package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Field names use snake_case to mirror their JSON keys. flash_sale is a primitive, so it always
 * serializes, as false by default.
 */
public class EcomCartLineItemPayloadV4 {

    @c("line_item_id") public String line_item_id;
    @c("finance_plan_id") public String finance_plan_id;
    @c("exchange_id") public String exchange_id;
    @c("flash_sale") public boolean flash_sale;
    @c("flush") public String flush;
    @c("quantity") public Integer quantity;
    @c("sku_id") public String skuId;
    @c("line_items") public List<EcomCartSubLineItemPayloadV4> lineItems;
    @c("type") public String type;
    @c("warranty_info") public EcomShoppingCartAssurantWarrantyInfo warrantyInfo;

    /**
     * Only four fields are shown; flush, type, lineItems and warrantyInfo are left out.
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
