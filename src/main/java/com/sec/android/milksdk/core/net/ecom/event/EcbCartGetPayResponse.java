/*
 * Fixes EcbResponse's result type to EcomCartPaymentPayload; the only member is a constructor that
 * forwards its arguments.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetPayResponse extends EcbResponse<EcomCartPaymentPayload> {

    /**
     * Passes elapsed time, status and payload on as given.
     */
    public EcbCartGetPayResponse(long elapsedTime, RetroResponseCode status, EcomCartPaymentPayload result) {
        super(elapsedTime, status, result);
    }
}
