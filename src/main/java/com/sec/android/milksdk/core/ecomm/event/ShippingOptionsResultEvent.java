/*
 * Declares no fields; the constructor only hands the transaction id to EcommResultEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ShippingOptionsResultEvent extends EcommResultEvent {
    public ShippingOptionsResultEvent(Long transactionId) {
        super(transactionId);
    }
}
