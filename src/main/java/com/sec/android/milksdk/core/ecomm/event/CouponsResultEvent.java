/*
 * Holds coupons as an untyped Object next to the transaction id, so a receiver has to cast it
 * before use.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class CouponsResultEvent extends EcommResultEvent {
    public Object coupons;

    public CouponsResultEvent(Long transactionId) {
        super(transactionId);
    }
}
