package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Payload for adding a line item; nested lineItems hold sub-items sent in the same request.
 */
public class EcomCartLineItemPayload {
    @c("quantity")
    public Integer quantity;

    @c("sku_id")
    public String skuId;

    @c("line_items")
    public List<EcomCartSubLineItemPayload> lineItems;

    @c("finance_info")
    public EcomItemFinanceInfo financeInfo;

    /**
     * lineItems and financeInfo are not included in this output.
     */
    @Override
    public String toString() {
        return "CartLineItemPayload{" +
                "quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
            '}';
    }
}
