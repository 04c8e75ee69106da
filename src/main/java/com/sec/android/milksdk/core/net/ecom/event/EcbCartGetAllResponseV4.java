/*
 * The V4 answer to fetching all carts: the elapsed time, the status and the list of
 * EcomShoppingCart4 go to EcbResponse as given.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import java.util.List;

/** Response to the matching Eci input: the server status and the cart it returned. */
public class EcbCartGetAllResponseV4 extends EcbResponse<List<EcomShoppingCart4>> {

    public EcbCartGetAllResponseV4(long elapsedTime, RetroResponseCode status, List<EcomShoppingCart4> result) {
        super(elapsedTime, status, result);
    }
}
