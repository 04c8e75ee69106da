/*
 * An add-to-cart request that carries line items in two payload types, a composite line item, and
 * option and context strings.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class AddToCartRequest extends CartRequest {
    /**
     * This list and lineItemsV4 are parallel, one per payload version; each stays null unless set.
     */
    public List<EcomCartLineItemPayload> lineItems;
    public CompositeCartLineItem compositeCartLineItem;
    /**
     * A primitive field, so it is false unless set.
     */
    public boolean withoutSku;
    public String requestOptions;
    public String requestContext;
    public List<EcomCartLineItemPayloadV4> lineItemsV4;

    public AddToCartRequest() {
    }
}
