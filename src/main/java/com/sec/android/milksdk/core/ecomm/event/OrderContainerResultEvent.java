/*
 * Puts an EcomOrderContainer in a public field beside the transaction id. The constructor leaves
 * it null, so it has to be assigned after the event is built.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OrderContainerResultEvent extends BaseEvent {
    public EcomOrderContainer orderContainer;

    public OrderContainerResultEvent(Long transactionId) {
        super(transactionId);
    }
}
