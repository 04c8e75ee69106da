package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonInventoryAvailableDeliveryDatesParamsPayload;
import com.sec.android.milksdk.core.net.radon.event.common.RdbInput;

import java.util.List;

/**
 * Request input for inventory delivery dates; it carries a request payload built once from a SKU
 * list and postal code.
 */
public class EciInventoryGetAvailableDeliveryDatesInput extends RdbInput {

	private final RadonInventoryAvailableDeliveryDatesParamsPayload payload;

	public EciInventoryGetAvailableDeliveryDatesInput(List<String> skus, String postalCode) {
		// Built in the constructor, so getParamsPayload returns the same object on every call.
		payload = new RadonInventoryAvailableDeliveryDatesParamsPayload(skus, postalCode);
	}

	public RadonInventoryAvailableDeliveryDatesParamsPayload getParamsPayload() {
		return payload;
	}
}
