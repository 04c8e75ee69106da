/*
 * One summary row: description, display value, icon URL and raw value.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsKeySummary {
	public String desc;
	public String displayValue;
	public String iconUrl;
	public String value;
}
