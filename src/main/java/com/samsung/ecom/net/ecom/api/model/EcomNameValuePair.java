/*
 * A named numeric value. The value stays null when its key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomNameValuePair {

	@SerializedName("name")
	public String name;

	@SerializedName("value")
	public Number value;
}
