/*
 * Callback that receives one value of type T and returns a boolean.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public interface ParamHandler<T> {
	public boolean handle(T response);
}
