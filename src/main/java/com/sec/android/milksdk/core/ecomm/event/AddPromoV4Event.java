/*
 * Works like AddPromoEvent but carries the EcomShoppingCart4 model.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AddPromoV4Event extends BaseEvent {
    /**
     * Stays null until the poster fills it in.
     */
    public EcomShoppingCart4 cart;

    public AddPromoV4Event(Long transactionId) {
        super(transactionId);
    }
}
