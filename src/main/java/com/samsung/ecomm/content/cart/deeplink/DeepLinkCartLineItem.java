/*
 * Holds one SKU and an optional quantity from a deep link, and turns them into a sub-line-item
 * payload (plain or V4) when the SKU is present.
 */
package com.samsung.ecomm.content.cart.deeplink;

import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;

import com.samsung.ecom.net.util.EcomFlowGate;

class DeepLinkCartLineItem {
    private String sku;
    private Integer quantity;

    public int getQuantity() {
        // A missing quantity defaults to 1. An explicit value, even 0 or a negative number, is
        // passed through unchanged.
        return null != quantity ? quantity : 1;
    }

    public String getSku() {
        return sku;
    }

    boolean isEmpty() {
        return EcomFlowGate.isEmpty(sku);
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    EcomCartSubLineItemPayload toSubLineItemPayload() {
        // An item whose SKU EcomFlowGate reports as empty yields null, so the group building
        // children skips it.
        if (isEmpty()) {
            return null;
        }
        EcomCartSubLineItemPayload payload = new EcomCartSubLineItemPayload();
        payload.quantity = getQuantity();
        payload.skuId = getSku();
        return payload;
    }

    EcomCartSubLineItemPayloadV4 toSubLineItemPayloadV4() {
        if (isEmpty()) {
            return null;
        }
        EcomCartSubLineItemPayloadV4 payload = new EcomCartSubLineItemPayloadV4();
        payload.quantity = getQuantity();
        payload.skuId = getSku();
        return payload;
    }
}
