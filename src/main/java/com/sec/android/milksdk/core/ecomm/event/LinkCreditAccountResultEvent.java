/*
 * Adds a public EcomCreditApplication field named result to EcommResultEvent. Only the transaction
 * id is set by the constructor, so result starts out null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class LinkCreditAccountResultEvent extends EcommResultEvent {
    public EcomCreditApplication result;

    public LinkCreditAccountResultEvent(Long transactionId) {
        super(transactionId);
    }
}
