/*
 * Typed response event that carries a request id, a RetroResponseCode and the EcomShoppingCart
 * after a discount is applied; it only fixes EcbResponse's type argument.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbCartApplyDiscountResponse extends EcbResponse<EcomShoppingCart> {
	public EcbCartApplyDiscountResponse(long requestId, RetroResponseCode responseCode, EcomShoppingCart result) {
		super(requestId, responseCode, result);
	}
}
