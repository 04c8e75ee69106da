/*
 * Handler whose work starts from a token. execute calls handle with null directly and returns
 * true, with no token fetched first.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public abstract class PromotionTokenParamHandler<T extends PromotionInput<?>>
		extends VisitorInputParamHandler<T, String>
		implements Executioner {

	private final static String TAG = PromotionTokenParamHandler.class.getSimpleName();

	public PromotionTokenParamHandler(EventBusVisitor visitor, T input) {
		super(visitor, input);
	}

	@Override
	abstract public boolean handle(String token);

	@Override
	public synchronized boolean execute() {
		handle(null);
		return true;
	}
}
