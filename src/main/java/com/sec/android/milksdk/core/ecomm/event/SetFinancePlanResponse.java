/*
 * Declares no fields; the constructor passes only the transaction id to BaseEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SetFinancePlanResponse extends BaseEvent {
    public SetFinancePlanResponse(Long transactionId) {
        super(transactionId);
    }
}
