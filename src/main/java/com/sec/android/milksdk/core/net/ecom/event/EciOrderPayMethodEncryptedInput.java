/*
 * Carries an order id and its encrypted payment payload as one immutable event input. Both are
 * stored as given, and toString uses string concatenation, so it prints null for either rather
 * than throwing.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderPaymentEncryptedPayload;

public class EciOrderPayMethodEncryptedInput extends EcbInput{

	private final EcomOrderPaymentEncryptedPayload mBody;
	private final String mOrderId;

	public EciOrderPayMethodEncryptedInput(String orderId, EcomOrderPaymentEncryptedPayload body) {
		mOrderId = orderId;
		mBody = body;
	}

	public EcomOrderPaymentEncryptedPayload getBody() {
		return mBody;
	}

	public String getOrderId() {
		return mOrderId;
	}

	@Override
	public String toString() {
		return "EciCartPayMethodEncryptedInput{" +
				"mOrderId='" + mOrderId + '\'' +
				", mBody=" + mBody +
				'}';
	}
}
