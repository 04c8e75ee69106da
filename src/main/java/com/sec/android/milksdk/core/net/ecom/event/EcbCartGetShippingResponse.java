/*
 * Fixes EcbResponse's result type to EcomShippingInfoPayload; the only member is a forwarding
 * constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetShippingResponse extends EcbResponse<EcomShippingInfoPayload> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCartGetShippingResponse(long elapsedTime, RetroResponseCode status, EcomShippingInfoPayload result) {
        super(elapsedTime, status, result);
    }
}
