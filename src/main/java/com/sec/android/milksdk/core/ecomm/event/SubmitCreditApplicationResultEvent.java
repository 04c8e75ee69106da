/*
 * Holds an EcomCreditApplication in application; the constructor forwards just the transaction id,
 * so application stays null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class SubmitCreditApplicationResultEvent extends EcommResultEvent {
    public EcomCreditApplication application;

    public SubmitCreditApplicationResultEvent(Long transactionId) {
        super(transactionId);
    }
}
