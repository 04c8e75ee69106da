/*
 * Holds two carrier-keyed string values, each null when its key is absent.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsCarriers {
	public String sprint;
	public String tmobile;
}
