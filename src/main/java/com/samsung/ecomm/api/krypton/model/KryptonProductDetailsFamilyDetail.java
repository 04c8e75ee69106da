/*
 * Product family with id, name, taxonomy_id and its options; KryptonProductDetails uses this type
 * for all three of its family fields.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetailsFamilyDetail {
	public String id;
	public String name;
	public List<KryptonProductDetailsOptions> options;
	@SerializedName("taxonomy_id")
	public String taxonomyId;
}
