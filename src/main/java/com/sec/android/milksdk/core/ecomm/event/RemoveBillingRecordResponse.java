/*
 * Carries no fields of its own; only the transaction id is passed to BaseEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RemoveBillingRecordResponse extends BaseEvent {
    public RemoveBillingRecordResponse(Long transactionId) {
        super(transactionId);
    }
}
