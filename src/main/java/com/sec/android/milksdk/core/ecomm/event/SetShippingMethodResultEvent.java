/*
 * Declares no fields, so it carries only what EcommResultEvent holds.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SetShippingMethodResultEvent extends EcommResultEvent {
    public SetShippingMethodResultEvent(Long transactionId) {
        super(transactionId);
    }
}
