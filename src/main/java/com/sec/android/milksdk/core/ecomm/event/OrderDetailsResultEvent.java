/*
 * Adds an order id string and a list of order items of unchecked element type to BaseEvent. Both
 * fields stay null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OrderDetailsResultEvent extends BaseEvent {
    public String orderId;
    public List<?> orderItems;

    public OrderDetailsResultEvent(Long transactionId) {
        super(transactionId);
    }
}
