/*
 * Hands the transaction id up through EcommResultEvent to BaseEvent and stores nothing else.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class CartUpdateItemResultEvent extends EcommResultEvent {
    public CartUpdateItemResultEvent(Long transactionId) {
        super(transactionId);
    }
}
