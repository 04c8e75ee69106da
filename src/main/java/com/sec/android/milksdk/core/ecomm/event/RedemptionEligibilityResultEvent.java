/*
 * Adds only an otpValidateFlow boolean to EcommResultEvent; it is false unless set after
 * construction.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RedemptionEligibilityResultEvent extends EcommResultEvent {
    public boolean otpValidateFlow;

    public RedemptionEligibilityResultEvent(Long transactionId) {
        super(transactionId);
    }
}
