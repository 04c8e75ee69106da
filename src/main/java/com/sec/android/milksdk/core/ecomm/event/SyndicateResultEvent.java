/*
 * Holds an EcomSyndicateResponsePayload in products; it extends BaseEvent, not EcommResultEvent,
 * and products starts null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SyndicateResultEvent extends BaseEvent {
    public EcomSyndicateResponsePayload products;

    public SyndicateResultEvent(Long transactionId) {
        super(transactionId);
    }
}
