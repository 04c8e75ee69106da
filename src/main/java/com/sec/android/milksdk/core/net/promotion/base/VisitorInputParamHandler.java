/*
 * Adds the EventBusVisitor that subclasses use to get the device id and post events.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public abstract class VisitorInputParamHandler<T, S> extends InputParamHandler<T, S> {
	protected final EventBusVisitor mVisitor;

	public VisitorInputParamHandler(EventBusVisitor visitor, final T input) {
		super(input);
		mVisitor = visitor;
	}
}
