/*
 * The answer to fetching all carts: the elapsed time, the Retro status and the list of carts are
 * passed straight to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import java.util.List;

/** Response to the matching Eci input: the server status and the cart it returned. */
public class EcbCartGetAllResponse extends EcbResponse<List<EcomShoppingCart>> {

    public EcbCartGetAllResponse(long elapsedTime, RetroResponseCode status, List<EcomShoppingCart> result) {
        super(elapsedTime, status, result);
    }
}
