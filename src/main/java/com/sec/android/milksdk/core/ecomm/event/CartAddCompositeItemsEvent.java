/*
 * A composite add request with line items in two payload versions, plus analytics settings and an
 * extras string.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class CartAddCompositeItemsEvent extends CartRequest {
    public List<EcomCartLineItemPayload> lineItems;
    /**
     * A primitive field, so it is false unless set; category and eventAction stay null until set.
     */
    public boolean skipAnalytics;
    public String category;
    public String eventAction;
    public List<EcomCartLineItemPayloadV4> lineItemsV4;
    public String extras;

    public CartAddCompositeItemsEvent() {
    }
}
