/*
 * Holds a url, an accessToken and a guest flag; guest defaults to false and both strings to null.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class PaymentUrlResultEvent extends EcommResultEvent {
    public String accessToken;
    public String url;
    public boolean guest;

    public PaymentUrlResultEvent(Long transactionId) {
        super(transactionId);
    }
}
