/*
 * Request input for deleting several cart line items, optionally under a parent line item. Each
 * field is final, and the parent id is null unless the three-argument constructor is used.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

import java.util.List;

public class EciCartDeleteMultipleLineItemsInput extends EcbInput {

	private final String cartId;

	private final String parentLineItemId;

	private final List<String> lineItemIds;

	/**
	 * Leaves parentLineItemId null; the three-argument constructor sets it explicitly.
	 */
	public EciCartDeleteMultipleLineItemsInput(String cartId, List<String> lineItemIds){
		this.cartId = cartId;
		this.lineItemIds = lineItemIds;
		parentLineItemId = null;
	}

	public EciCartDeleteMultipleLineItemsInput(String cartId, String parentLineItemId, List<String> lineItemIds) {
		this.cartId = cartId;
		this.parentLineItemId = parentLineItemId;
		this.lineItemIds = lineItemIds;
	}

	public String getCartId() {
		return cartId;
	}

	public List<String> getLineItemIds() {
		return lineItemIds;
	}

	public String getParentLineItemId() {
		return parentLineItemId;
	}
}
