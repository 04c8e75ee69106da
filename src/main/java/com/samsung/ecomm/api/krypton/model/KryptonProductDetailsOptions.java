/*
 * One selectable option in a product family. It is Serializable, and every field is a string or a
 * string list. The JSON key item fills optionValue.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KryptonProductDetailsOptions implements Serializable
{
	public String itemCode;
	public String option;
	@SerializedName("item")
	public String optionValue;
	public List<String> product;
	public String productPriceFromDb;
	public String targetProductId;
}
