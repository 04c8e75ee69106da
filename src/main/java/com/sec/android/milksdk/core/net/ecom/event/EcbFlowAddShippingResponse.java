/*
 * Response event for adding shipping to a purchase flow, whose payload is the resulting
 * EcomShoppingCart passed straight to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowAddShippingResponse extends EcbResponse<EcomShoppingCart> {
    public EcbFlowAddShippingResponse(long id, RetroResponseCode rc, EcomShoppingCart cart) {
        super(id, rc, cart);
    }
}
