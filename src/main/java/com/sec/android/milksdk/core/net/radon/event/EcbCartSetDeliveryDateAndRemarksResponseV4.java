/*
 * EcomShoppingCart4 counterpart of EcbCartSetDeliveryDateAndRemarksResponse; it also extends
 * RdbResponse and hands over the whole RadonResponsePayload rather than an unwrapped cart.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbCartSetDeliveryDateAndRemarksResponseV4 extends RdbResponse<EcomShoppingCart4> {
	public EcbCartSetDeliveryDateAndRemarksResponseV4(long requestId, RetroResponseCode responseCode, RadonResponsePayload<EcomShoppingCart4> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
