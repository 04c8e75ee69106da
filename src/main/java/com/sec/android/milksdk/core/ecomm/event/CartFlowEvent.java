/*
 * Only forwards the transaction id to the BaseEvent constructor, and keeps no other state.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class CartFlowEvent extends BaseEvent {
    public CartFlowEvent(Long transactionId) {
        super(transactionId);
    }
}
