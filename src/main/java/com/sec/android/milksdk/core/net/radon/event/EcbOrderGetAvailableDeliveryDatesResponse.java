/*
 * Response event for delivery dates available to an existing order; it shares
 * RadonDeliveryDatesAPIResultPayload with the inventory lookup but is a separate type, so
 * listeners can tell the two apart.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbOrderGetAvailableDeliveryDatesResponse extends RdbResponse<RadonDeliveryDatesAPIResultPayload> {
	public EcbOrderGetAvailableDeliveryDatesResponse(long requestId, RetroResponseCode responseCode,
			RadonResponsePayload<RadonDeliveryDatesAPIResultPayload> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
