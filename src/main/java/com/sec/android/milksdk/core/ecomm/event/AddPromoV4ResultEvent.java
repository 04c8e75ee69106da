/*
 * Adds nothing to EcommResultEvent; only its type differs.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AddPromoV4ResultEvent extends EcommResultEvent {
    public AddPromoV4ResultEvent(Long transactionId) {
        super(transactionId);
    }
}
