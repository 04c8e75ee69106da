/*
 * Holds a final request body on top of EcbRequestBase for every promotion request input.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.net.EcbRequestBase;

public abstract class PromotionInput<BodyType> extends EcbRequestBase {
	protected final BodyType mBody;

	protected PromotionInput(BodyType requestBody) {
		mBody = requestBody;
	}

	public BodyType getBody() {
		return mBody;
	}

	@Override
	public String toString() {
		// Uses the concrete class name, so inputs of different subclasses print differently.
		return getClass().getName() + "{" + "mBody=" + mBody + '}';
	}
}
