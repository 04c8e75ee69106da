/*
 * Response event for inventory delivery-date lookups by SKU and postal code; it hands RdbResponse
 * the RadonResponsePayload wrapping a RadonDeliveryDatesAPIResultPayload, the same result type
 * used by EcbOrderGetAvailableDeliveryDatesResponse.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbInventoryGetAvailableDeliveryDatesResponse extends RdbResponse<RadonDeliveryDatesAPIResultPayload> {
	public EcbInventoryGetAvailableDeliveryDatesResponse(long requestId,
			RetroResponseCode responseCode,
			RadonResponsePayload<RadonDeliveryDatesAPIResultPayload> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
