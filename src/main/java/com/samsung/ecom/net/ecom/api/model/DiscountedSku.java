/*
 * Holds a single sku string that is set and read through its setter and getter.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A SKU that a promotion discount applies to.
 */
public class DiscountedSku {

	@Expose
	@SerializedName("sku")
	private String sku;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
