/*
 * Offers two public cart slots, an EcomShoppingCart and an EcomShoppingCart4, beside the
 * transaction id. The constructor fills neither, so a receiver can find either one, or both, null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class CartUpdateEvent extends BaseEvent {
    public EcomShoppingCart cart;
    public EcomShoppingCart4 cartV4;

    public CartUpdateEvent(Long transactionId) {
        super(transactionId);
    }
}
