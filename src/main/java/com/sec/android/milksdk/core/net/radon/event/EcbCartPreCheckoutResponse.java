/*
 * Typed response event for the cart pre-checkout call; it passes the request id, RetroResponseCode
 * and resulting EcomShoppingCart to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbCartPreCheckoutResponse extends EcbResponse<EcomShoppingCart> {
	public EcbCartPreCheckoutResponse(long requestId, RetroResponseCode responseCode, EcomShoppingCart result) {
		super(requestId, responseCode, result);
	}
}
