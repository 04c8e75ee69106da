/*
 * Has the same items and analytics fields as CartAddCompositeItemsEvent but no extras string.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class CartAddCompositeItemsMixedEvent extends CartRequest {
    public List<EcomCartLineItemPayload> lineItems;
    public List<EcomCartLineItemPayloadV4> lineItemsV4;
    /**
     * A primitive field, so it is false unless set.
     */
    public boolean skipAnalytics;
    public String category;
    public String eventAction;

    public CartAddCompositeItemsMixedEvent() {
    }
}
