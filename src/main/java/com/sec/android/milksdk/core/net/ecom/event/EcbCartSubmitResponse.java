/*
 * Fixes EcbResponse's result type to EcomShoppingCartSubmissionResponse, not a cart type; only a
 * forwarding constructor is added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the cart it returned. */
public class EcbCartSubmitResponse extends EcbResponse<EcomShoppingCartSubmissionResponse> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCartSubmitResponse(long elapsedTime, RetroResponseCode status, EcomShoppingCartSubmissionResponse result) {
        super(elapsedTime, status, result);
    }
}
