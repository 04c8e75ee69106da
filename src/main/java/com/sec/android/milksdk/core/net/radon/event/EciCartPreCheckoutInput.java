/*
 * Request input for the cart pre-checkout call; it carries only the final cart id.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

public class EciCartPreCheckoutInput extends EcbInput {
	private final String cartId;

	public EciCartPreCheckoutInput(String cartId){
		this.cartId = cartId;
	}

	public String getCartId() {
		return cartId;
	}
}
