/*
 * Request input for applying a discount to a cart; it carries only the cart id, which is final.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.sec.android.milksdk.core.net.ecom.event.EcbInput;

public class EciCartApplyDiscountInput extends EcbInput {
	
	private final String cartId;
	
	public EciCartApplyDiscountInput(String cartId){
		this.cartId = cartId;
	}

	public String getCartId() {
		return cartId;
	}
}
