/*
 * Tenure as a unit string plus a value string, both left unparsed.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductDetailsFinanceTenure 
{
	@SerializedName("unit")
	public String unit;
	@SerializedName("value")
	public String value;
}
