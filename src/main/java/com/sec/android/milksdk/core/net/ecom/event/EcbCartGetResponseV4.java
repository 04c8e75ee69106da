/*
 * Fixes EcbResponse's result type to EcomShoppingCart4 rather than EcomShoppingCart; no other
 * state is added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the cart it returned. */
public class EcbCartGetResponseV4 extends EcbResponse<EcomShoppingCart4> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCartGetResponseV4(long elapsedTime, RetroResponseCode status, EcomShoppingCart4 result) {
        super(elapsedTime, status, result);
    }
}
