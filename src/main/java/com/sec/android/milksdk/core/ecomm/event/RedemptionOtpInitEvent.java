/*
 * Wraps an EcomRedemptionOtpInitResponsePayload in result; it extends BaseEvent directly, and
 * result stays null until the poster assigns it.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RedemptionOtpInitEvent extends BaseEvent {
    public EcomRedemptionOtpInitResponsePayload result;

    public RedemptionOtpInitEvent(Long transactionId) {
        super(transactionId);
    }
}
