/*
 * Adds a raw List of applications to EcommResultEvent. The element type is unchecked, and the list
 * is null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ExistingCreditApplicationsResultEvent extends EcommResultEvent {
    public List applications;

    public ExistingCreditApplicationsResultEvent(Long transactionId) {
        super(transactionId);
    }
}
