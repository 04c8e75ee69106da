/*
 * Same as the add-shipping response, but typed to EcomShoppingCart4; the id, code and cart go
 * straight to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowAddShippingResponseV4 extends EcbResponse<EcomShoppingCart4> {
    public EcbFlowAddShippingResponseV4(long id, RetroResponseCode rc, EcomShoppingCart4 cart) {
        super(id, rc, cart);
    }
}
