/*
 * Adds a raw List of billing records to EcommResultEvent. Its element type is unchecked, and the
 * list stays null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class DeleteBillingRecordResultEvent extends EcommResultEvent {
    public List billingRecords;

    public DeleteBillingRecordResultEvent(Long transactionId) {
        super(transactionId);
    }
}
