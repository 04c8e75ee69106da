/*
 * A ValueHolder whose value expires a fixed number of milliseconds after it was last set. Expiry
 * is lazy: getValue drops a stale value when it reads it. Time supplies common lifetimes.
 */
package com.sec.android.milksdk.core.net.promotion.util;

public class CachedValue<T> extends ValueHolder<T> {

	/**
	 * Common lifetime values in milliseconds.
	 * 
	 */
	public interface Time {

		long SECOND = 1000L;

		long MINUTE = SECOND * 60;

		long HOUR = MINUTE * 60;

		long DAY = HOUR * 24;

		long WEEK = DAY * 7;

	}

	private final long mLifetimeMs;

	/**
	 * Zero means never set or invalidated, and isValid then reports false.
	 */
	private long mCreationMs = 0L;

	public CachedValue(long lifetimeMs) {
		this(lifetimeMs, null);
	}

	public CachedValue(long lifetimeMs, T value) {
		super(value);

		this.mLifetimeMs = lifetimeMs;
		if (value != null) {
			this.mCreationMs = System.currentTimeMillis();
		}
	}

	@Override
	public T getValue() {

		T value = super.getValue();

		// expire on read
		if (value != null && !isValid()) {
			value = null;
			super.setValue(null);
		}

		return value;
	}

	public void invalidate() {
		this.mCreationMs = 0L;
		super.setValue(null);
	}

	/**
	 * The bound is inclusive: with a lifetime of 1000 set at time 5000, the value is valid through
	 * 6000. When mCreationMs is 0 the difference is the whole epoch time, so this is false for any
	 * realistic lifetime.
	 */
	public boolean isValid() {
		return System.currentTimeMillis() - mCreationMs <= mLifetimeMs;
	}

	@Override
	public T setValue(T value) {
		// The clock restarts even when value is null.
		mCreationMs = System.currentTimeMillis();
		return super.setValue(value);
	}

}
