package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.radon.event.common.RdbInput;

/**
 * Request input for fetching delivery dates available to an existing order; it carries only the
 * final order id.
 */
public class EciOrderGetAvailableDeliveryDatesInput extends RdbInput {

	private final String orderId;

	public EciOrderGetAvailableDeliveryDatesInput(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return this.orderId;
	}
}
