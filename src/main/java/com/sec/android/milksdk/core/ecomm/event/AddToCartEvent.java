/*
 * Adds no fields; the cart id and message come from BaseEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AddToCartEvent extends BaseEvent {
    public AddToCartEvent(Long transactionId) {
        super(transactionId);
    }
}
