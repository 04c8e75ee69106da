/*
 * Response event for setting a cart's delivery date and remarks. Unlike the EcbResponse events, it
 * extends RdbResponse and takes the whole RadonResponsePayload wrapping the EcomShoppingCart, not
 * just the bare cart.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbCartSetDeliveryDateAndRemarksResponse extends RdbResponse<EcomShoppingCart> {
	public EcbCartSetDeliveryDateAndRemarksResponse(long requestId, RetroResponseCode responseCode, RadonResponsePayload<EcomShoppingCart> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
