/*
 * Fixes EcbResponse's result type to a single EcomShippingMethod; the class adds no fields or
 * logic.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetShippingMethodResponse extends EcbResponse<EcomShippingMethod> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCartGetShippingMethodResponse(long elapsedTime, RetroResponseCode status, EcomShippingMethod result) {
        super(elapsedTime, status, result);
    }
}
