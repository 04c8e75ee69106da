/*
 * EcomShoppingCart4 counterpart of EcbCartPreCheckoutResponse; it passes the request id,
 * RetroResponseCode and cart to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbCartPreCheckoutResponseV4 extends EcbResponse<EcomShoppingCart4> {
	public EcbCartPreCheckoutResponseV4(long requestId, RetroResponseCode responseCode, EcomShoppingCart4 result) {
		super(requestId, responseCode, result);
	}
}
