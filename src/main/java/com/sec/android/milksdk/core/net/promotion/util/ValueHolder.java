/*
 * Mutable single-value box whose setValue returns the value it replaced; CachedValue and
 * PersistedValue override both accessors.
 */
package com.sec.android.milksdk.core.net.promotion.util;

public class ValueHolder<T> {

	private T mValue = null;

	public ValueHolder(T value) {
		this.mValue = value;
	}

	public T getValue() {
		return mValue;
	}

	public T setValue(T value) {
		T ret = mValue;
		this.mValue = value;
		return ret;
	}
}
