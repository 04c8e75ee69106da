/*
 * Holds result as a plain Object that starts null; readers cast it themselves.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SetFinancePlanResultEvent extends EcommResultEvent {
    public Object result;

    public SetFinancePlanResultEvent(Long transactionId) {
        super(transactionId);
    }
}
