/*
 * Turns the line-item groups of a deep-linked cart into cart line-item payloads, in either the
 * plain or the V4 model. It also checks whether at least one group can be used. Each group
 * converts itself. Groups that are null or that yield no payload are dropped, and an empty result
 * is returned as null rather than as an empty list. Promo codes are stored alongside and passed
 * through unchanged.
 */
package com.samsung.ecomm.content.cart.deeplink;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkCartItem {
    private List<String> promoCodes;
    private List<DeepLinkCartLineItemGroup> lineItems;

    /**
     * Returns null when lineItems is null or empty, and also when every group is null or has an
     * empty parent. For example, groups [null, valid] give a one-element list.
     */
    public List<EcomCartLineItemPayload> getCartLineItemPayloads() {
        if (null != lineItems && !lineItems.isEmpty()) {
            List<EcomCartLineItemPayload> payloads = new ArrayList<>();
            for (DeepLinkCartLineItemGroup lineItemGroup : lineItems) {
                if (null == lineItemGroup) {
                    continue;
                }
                EcomCartLineItemPayload payload = lineItemGroup.toEcomCartLineItemPayload();
                if (null != payload) {
                    payloads.add(payload);
                }
            }
            return payloads.isEmpty() ? null : payloads;
        }
        return null;
    }

    /**
     * Applies the same filtering and null-on-empty rule as getCartLineItemPayloads, but builds V4
     * payloads.
     */
    public List<EcomCartLineItemPayloadV4> getCartLineItemPayloadsV4() {
        if (null != lineItems && !lineItems.isEmpty()) {
            List<EcomCartLineItemPayloadV4> payloads = new ArrayList<>();
            for (DeepLinkCartLineItemGroup lineItemGroup : lineItems) {
                if (null == lineItemGroup) {
                    continue;
                }
                EcomCartLineItemPayloadV4 payload = lineItemGroup.toEcomCartLineItemPayloadV4();
                if (null != payload) {
                    payloads.add(payload);
                }
            }
            return payloads.isEmpty() ? null : payloads;
        }
        return null;
    }

    public List<String> getPromoCodes() {
        return promoCodes;
    }

    /**
     * At least one valid line item is available
     *
     * @return if cart item is valid
     */
    public boolean isValid() {
        // Returns true at the first non-null group whose parent has a SKU. This is the same
        // condition under which a group yields a payload, so the method is true exactly when
        // getCartLineItemPayloads returns a non-null list.
        if (null != lineItems && !lineItems.isEmpty()) {
            for (DeepLinkCartLineItemGroup lineItem : lineItems) {
                if (null == lineItem) {
                    continue;
                }
                if (lineItem.isValid()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setPromoCodes(List<String> promoCodes) {
        this.promoCodes = promoCodes;
    }
}
