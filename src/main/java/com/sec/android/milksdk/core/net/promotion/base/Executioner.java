/*
 * Declares one action with no arguments, run through execute, that returns a boolean.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public interface Executioner {
	public boolean execute();
}
