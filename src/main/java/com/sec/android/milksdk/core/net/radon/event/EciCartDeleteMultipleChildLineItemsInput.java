/*
 * Request input for deleting child line items under one parent line item in a cart. The cart id,
 * parent id and child id list are final references and are never checked or copied.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

import java.util.List;

public class EciCartDeleteMultipleChildLineItemsInput extends EcbInput {

	private final String cartId;

	private final String parentLineItemId;

	private final List<String> childLineItemIdList;

	public EciCartDeleteMultipleChildLineItemsInput(String cartId, String parentLineItemId, List<String> childLineItemIdList) {
		this.cartId = cartId;
		this.parentLineItemId = parentLineItemId;
		// Stored by reference, so changes the caller makes to the list later show through
		// getChildLineItemIdList.
		this.childLineItemIdList = childLineItemIdList;
	}

	public String getCartId() {
		return cartId;
	}

	public List<String> getChildLineItemIdList() {
		return childLineItemIdList;
	}

	public String getParentLineItemId() {
		return parentLineItemId;
	}
}
