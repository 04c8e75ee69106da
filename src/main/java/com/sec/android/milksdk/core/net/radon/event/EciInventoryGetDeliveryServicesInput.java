/*
 * Request input for the inventory delivery-services lookup; it carries a payload built once from
 * one SKU id and one delivery zip code.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesParamsPayload;
import com.sec.android.milksdk.core.net.radon.event.common.RdbInput;

public class EciInventoryGetDeliveryServicesInput extends RdbInput {

	private final RadonInventoryDeliveryServicesParamsPayload payload;

	public EciInventoryGetDeliveryServicesInput(String skuId, String deliveryZipcode) {
		// Built eagerly, so each getParamsPayload call returns this one instance.
		payload = new RadonInventoryDeliveryServicesParamsPayload(skuId, deliveryZipcode);
	}

	public RadonInventoryDeliveryServicesParamsPayload getParamsPayload() {
		return payload;
	}
}
