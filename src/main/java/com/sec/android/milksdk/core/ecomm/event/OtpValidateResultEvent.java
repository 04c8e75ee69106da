/*
 * Holds an EcomOtpValidateResponsePayload in result; the constructor forwards only the transaction
 * id, so result stays null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OtpValidateResultEvent extends EcommResultEvent {
    public EcomOtpValidateResponsePayload result;

    public OtpValidateResultEvent(Long transactionId) {
        super(transactionId);
    }
}
