/*
 * Adds a public EcomOrderContainer field named order to EcommResultEvent. The constructor sets
 * only the transaction id, so order is null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OrderPayMethodResultEvent extends EcommResultEvent {
    public EcomOrderContainer order;

    public OrderPayMethodResultEvent(Long transactionId) {
        super(transactionId);
    }
}
