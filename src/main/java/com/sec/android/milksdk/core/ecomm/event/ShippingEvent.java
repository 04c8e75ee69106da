/*
 * Declares no fields; only the transaction id reaches BaseEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ShippingEvent extends BaseEvent {
    public ShippingEvent(Long transactionId) {
        super(transactionId);
    }
}
