/*
 * Fixes EcbResponse's result type to EcomCartPaymentUrlResponsePayload, so a receiver gets that
 * payload typed; no fields or logic are added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetPaymentUrlResponse extends EcbResponse<EcomCartPaymentUrlResponsePayload> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCartGetPaymentUrlResponse(long elapsedTime, RetroResponseCode status, EcomCartPaymentUrlResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
