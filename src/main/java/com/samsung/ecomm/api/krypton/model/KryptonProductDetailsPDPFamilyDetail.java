/*
 * Same fields as KryptonProductDetailsFamilyDetail; the pdpFamilyDetail field of
 * KryptonProductDetails is typed with that class instead.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetailsPDPFamilyDetail {
	public String id;
	public String name;
	public List<KryptonProductDetailsOptions> options;
	@SerializedName("taxonomy_id")
	public String taxonomyId;
}
