/*
 * Holds result as a plain Object, so readers must cast it to the type they expect.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SPaySoftSubmitResultEvent extends EcommResultEvent {
    public Object result;

    public SPaySoftSubmitResultEvent(Long transactionId) {
        super(transactionId);
    }
}
