/*
 * Wraps one EcomOtpSendResponsePayload in result, which stays null until assigned after
 * construction; the class adds no other state.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OtpSendResultEvent extends EcommResultEvent {
    public EcomOtpSendResponsePayload result;

    public OtpSendResultEvent(Long transactionId) {
        super(transactionId);
    }
}
