/*
 * Holds the result as an untyped Object next to the transaction id, and it stays null until
 * assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ExchangeResultEvent extends BaseEvent {
    public Object result;

    public ExchangeResultEvent(Long transactionId) {
        super(transactionId);
    }
}
