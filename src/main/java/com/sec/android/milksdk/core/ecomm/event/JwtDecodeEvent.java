/*
 * Puts an EcomDecodeJwtResponsePayload in a public field next to the transaction id. The
 * constructor leaves the payload null until it is assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class JwtDecodeEvent extends BaseEvent {
    public EcomDecodeJwtResponsePayload payload;

    public JwtDecodeEvent(Long transactionId) {
        super(transactionId);
    }
}
