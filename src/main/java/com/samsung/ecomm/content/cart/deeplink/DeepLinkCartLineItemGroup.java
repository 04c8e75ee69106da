/*
 * Pairs a parent deep-link item with optional child items and builds one cart line-item payload
 * from them, in the plain or V4 model. The parent supplies the SKU and quantity, and the children
 * become nested sub-line items. A group without a usable parent produces nothing. Children without
 * a SKU are dropped without notice.
 */
package com.samsung.ecomm.content.cart.deeplink;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;

import java.util.ArrayList;
import java.util.List;

class DeepLinkCartLineItemGroup {
    private DeepLinkCartLineItem parent;
    private List<DeepLinkCartLineItem> children;

    /**
     * Get payloads of the child line items
     *
     * @return child line items, or null if there are none
     */
    private List<EcomCartSubLineItemPayload> getSubLineItemPayload() {
        // Skips null children and children with an empty SKU. If none remain, it returns null
        // instead of an empty list. For example, children [null, itemWithEmptySku] give null.
        if (null != children && !children.isEmpty()) {
            List<EcomCartSubLineItemPayload> payloads = new ArrayList<>();
            for (DeepLinkCartLineItem lineItem : children) {
                if (null == lineItem) {
                    continue;
                }
                EcomCartSubLineItemPayload payload = lineItem.toSubLineItemPayload();
                if (null != payload) {
                    payloads.add(payload);
                }
            }
            return payloads.isEmpty() ? null : payloads;
        }
        return null;
    }

    /**
     * Mirrors getSubLineItemPayload for the V4 sub-line-item model, with the same skipping and
     * null-on-empty rules.
     */
    private List<EcomCartSubLineItemPayloadV4> getSubLineItemPayloadV4() {
        if (null != children && !children.isEmpty()) {
            List<EcomCartSubLineItemPayloadV4> payloads = new ArrayList<>();
            for (DeepLinkCartLineItem lineItem : children) {
                if (null == lineItem) {
                    continue;
                }
                EcomCartSubLineItemPayloadV4 payload = lineItem.toSubLineItemPayloadV4();
                if (null != payload) {
                    payloads.add(payload);
                }
            }
            return payloads.isEmpty() ? null : payloads;
        }
        return null;
    }

    /**
     * Valid line group is with a parent item
     *
     * @return boolean true if parent line item is not empty
     */
    boolean isValid() {
        // Children are not checked: a group with a usable parent and no valid children is still
        // valid.
        return null != parent && !parent.isEmpty();
    }

    /**
     * Builds the line item from the parent item and its children
     *
     * @return EcomCartLineItemPayload only if parent item is not empty
     */
    EcomCartLineItemPayload toEcomCartLineItemPayload() {
        // Uses the same parent test as isValid, so only valid groups produce a payload. lineItems
        // is null when no child has a SKU.
        if (null != parent && !parent.isEmpty()) {
            EcomCartLineItemPayload payload = new EcomCartLineItemPayload();
            payload.skuId = parent.getSku();
            payload.quantity = parent.getQuantity();
            payload.lineItems = getSubLineItemPayload();
            return payload;
        }
        return null;
    }

    /**
     * V4 counterpart, with the same parent test and a children list that can be null.
     */
    EcomCartLineItemPayloadV4 toEcomCartLineItemPayloadV4() {
        if (null != parent && !parent.isEmpty()) {
            EcomCartLineItemPayloadV4 payload = new EcomCartLineItemPayloadV4();
            payload.skuId = parent.getSku();
            payload.quantity = parent.getQuantity();
            payload.lineItems = getSubLineItemPayloadV4();
            return payload;
        }
        return null;
    }
}
