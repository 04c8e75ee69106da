/*
 * Request input for setting a cart's delivery date and remarks; it pairs the final cart id with a
 * prebuilt RadonSetDeliveryDateAndRemarksParamsPayload body, which is stored as given.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.sec.android.milksdk.core.net.radon.event.common.RdbInput;

public class EciCartSetDeliveryDateAndRemarksInput extends RdbInput {

	private final String cartId;

	private RadonSetDeliveryDateAndRemarksParamsPayload body;

	public EciCartSetDeliveryDateAndRemarksInput(String cartId, RadonSetDeliveryDateAndRemarksParamsPayload body) {
		this.cartId = cartId;
		this.body = body;
	}

	public RadonSetDeliveryDateAndRemarksParamsPayload getBody() {
		return body;
	}

	public String getCartId() {
		return cartId;
	}

}
