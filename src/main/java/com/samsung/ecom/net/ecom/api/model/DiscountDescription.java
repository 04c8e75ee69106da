/*
 * Read-only Gson model: its private fields are filled from the type and discounted_skus keys and
 * exposed through getters only.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One discount of a Promotion: its type (e.g. "Rebate") and the SKUs it applies to.
 */
public class DiscountDescription {

	@Expose
	@SerializedName("type")
	private String type;
	/**
	 * Stays null when the key is absent, so getDiscountedSkus callers must handle null rather than
	 * an empty list.
	 */
	@Expose
	@SerializedName("discounted_skus")
	private List<DiscountedSku> discountedSkus = null;

	public String getType() {
		return type;
	}

	public List<DiscountedSku> getDiscountedSkus() {
		return discountedSkus;
	}
}
