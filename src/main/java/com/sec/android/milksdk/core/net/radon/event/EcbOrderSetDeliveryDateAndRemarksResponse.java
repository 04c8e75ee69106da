/*
 * Response event for setting an order's delivery date and remarks; it hands RdbResponse the
 * RadonResponsePayload wrapping an EcomOrderContainer rather than a cart.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbOrderSetDeliveryDateAndRemarksResponse extends RdbResponse<EcomOrderContainer> {

	public EcbOrderSetDeliveryDateAndRemarksResponse(long requestId, RetroResponseCode responseCode,
			RadonResponsePayload<EcomOrderContainer> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}

}
