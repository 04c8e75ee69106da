/*
 * Returns a shopping cart in cart; the constructor sets only the transaction id, so cart starts
 * null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class PayMethodResultEvent extends EcommResultEvent {
    public EcomShoppingCart cart;

    public PayMethodResultEvent(Long transactionId) {
        super(transactionId);
    }
}
