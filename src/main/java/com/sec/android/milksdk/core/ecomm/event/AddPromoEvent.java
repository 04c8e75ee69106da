/*
 * A promo result that carries the cart.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AddPromoEvent extends BaseEvent {
    /**
     * Stays null until the poster fills it in.
     */
    public EcomShoppingCart cart;

    public AddPromoEvent(Long transactionId) {
        super(transactionId);
    }
}
