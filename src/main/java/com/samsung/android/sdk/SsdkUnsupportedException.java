/*
 * A checked exception that carries an int reason code with its message, read back through getType
 * so callers can branch on the cause.
 */
package com.samsung.android.sdk;

/**
 * Thrown by the pay SDK's initialize() when the device or the wallet app can't serve it. The type
 * tells why: 0 not a Samsung device, 1 the wallet app is not installed.
 */
public class SsdkUnsupportedException extends Exception {

	private final int mType;

	public SsdkUnsupportedException(String message, int type) {
		super(message);
		mType = type;
	}

	public int getType() {
		return mType;
	}
}
