/*
 * Base handler that keeps the input it was constructed with for its subclasses to read.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public abstract class InputParamHandler<T, S> implements ParamHandler<S> {
	protected final T mInput;

	public InputParamHandler(final T input) {
		mInput = input;
	}
}
