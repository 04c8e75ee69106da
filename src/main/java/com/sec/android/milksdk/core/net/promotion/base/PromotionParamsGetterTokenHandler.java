/*
 * Token handler that also keeps a params getter and asks its subclass for the response handler to
 * attach to the outgoing request.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public abstract class PromotionParamsGetterTokenHandler<T extends PromotionParamsGetter, S extends PromotionInput<?>>
		extends PromotionTokenParamHandler<S> {
	protected final T mParamsGetter;

	public PromotionParamsGetterTokenHandler(EventBusVisitor visitor, S input, T paramsGetter) {
		super(visitor, input);
		mParamsGetter = paramsGetter;
	}

	/**
	 * PromotionStatusTokenHandler sets the returned handler as the tag of the request it posts.
	 */
	protected abstract ParamHandler<?> getResponseHandler(EventBusVisitor mVisitor, S input);
}
