/*
 * Adds an int statusCode to EcommResultEvent; it stays 0 until a caller assigns it.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OtpInitResultEvent extends EcommResultEvent {
    public int statusCode;

    public OtpInitResultEvent(Long transactionId) {
        super(transactionId);
    }
}
