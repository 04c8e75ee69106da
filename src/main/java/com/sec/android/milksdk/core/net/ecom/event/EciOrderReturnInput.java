/*
 * Bundles an order id, a return payload and a guest search payload into one immutable event input.
 * Values are stored exactly as passed, with no null checks, so the getters return null for
 * anything a caller omits.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnPayload;

public class EciOrderReturnInput extends EcbInput{

	private final String orderId;
	private final EcomOrderReturnPayload returnPayload;
	private final EcomGuestSearchPayload guestSearchPayload;

	public EciOrderReturnInput(String orderId,EcomOrderReturnPayload returnPayload, EcomGuestSearchPayload guestSearchPayload){
		this.orderId=orderId;
		this.returnPayload=returnPayload;
		this.guestSearchPayload=guestSearchPayload;
	}

	public EcomGuestSearchPayload getGuestSearchPayload() {
		return guestSearchPayload;
	}

	public String getOrderId() {
		return orderId;
	}

	public EcomOrderReturnPayload getReturnPayload() {
		return returnPayload;
	}
}
