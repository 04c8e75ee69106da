/*
 * The answer to deleting a cart item: the elapsed time, the Retro status and the updated cart are
 * passed straight to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the cart it returned. */
public class EcbCartDeleteItemResponse extends EcbResponse<EcomShoppingCart> {

    public EcbCartDeleteItemResponse(long elapsedTime, RetroResponseCode status, EcomShoppingCart result) {
        super(elapsedTime, status, result);
    }
}
