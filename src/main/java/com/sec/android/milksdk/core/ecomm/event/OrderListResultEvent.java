/*
 * Adds a list of orders, with unchecked element type, to BaseEvent. The list is null until a
 * sender assigns it.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OrderListResultEvent extends BaseEvent {
    public List<?> orders;

    public OrderListResultEvent(Long transactionId) {
        super(transactionId);
    }
}
