/*
 * Response event for the inventory delivery-services lookup by SKU and zip code; it hands
 * RdbResponse the request id, RetroResponseCode and the RadonResponsePayload wrapping the services
 * result, without changing them.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesResultPayload;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbInventoryGetDeliveryServicesResponse extends RdbResponse<RadonInventoryDeliveryServicesResultPayload> {
	public EcbInventoryGetDeliveryServicesResponse(long requestId, RetroResponseCode responseCode,
			RadonResponsePayload<RadonInventoryDeliveryServicesResultPayload> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
