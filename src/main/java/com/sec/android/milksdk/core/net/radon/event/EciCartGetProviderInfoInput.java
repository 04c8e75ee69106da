/*
 * Request input for fetching provider info for a cart; it carries only the final cart id.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

public class EciCartGetProviderInfoInput extends EcbInput {
	private final String cartId;

	public EciCartGetProviderInfoInput(String cartId){
		this.cartId = cartId;
	}

	public String getCartId() {
		return cartId;
	}
}
