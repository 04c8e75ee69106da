/*
 * Immutable event input for returning individual order lines. It holds an order id, a list of
 * per-line return payloads, a guest search payload and a search token, all stored as passed with
 * no copying or null checks.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnLineItemPayload;

import java.util.List;

public class EciOrderReturnLineItemInput extends EcbInput{

	private final String mOrderId;
	/**
	 * Keeps the caller's list reference, so later changes to that list show through getPayload.
	 */
	private final List<EcomOrderReturnLineItemPayload> mPayload;
	private final EcomGuestSearchPayload mGuestPayload;
	private final String mSearchToken;

	public EciOrderReturnLineItemInput(String orderId, List<EcomOrderReturnLineItemPayload> payload, EcomGuestSearchPayload guestPayload, String searchToken) {
		mOrderId = orderId;
		mPayload = payload;
		mGuestPayload = guestPayload;
		mSearchToken = searchToken;
	}

	public EcomGuestSearchPayload getGuestPayload() {
		return mGuestPayload;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public List<EcomOrderReturnLineItemPayload> getPayload() {
		return mPayload;
	}

	public String getSearchToken() {
		return mSearchToken;
	}

	/**
	 * Prints only the order id and the line-item list; the guest payload and the search token are
	 * left out.
	 */
	@Override
	public String toString() {
		return "EciOrderCancelInput{" +
				"mOrderId='" + mOrderId + ", " +
				"mPayload='" + mPayload + "'" +
				"}";
	}
}
