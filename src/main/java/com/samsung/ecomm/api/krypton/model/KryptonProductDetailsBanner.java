/*
 * Banner content for a product. Gson maps the banner_-prefixed keys to ctaLabel, description and
 * footer, and the rest by field name.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductDetailsBanner {
	@SerializedName("banner_cta")
	public String ctaLabel;
	@SerializedName("banner_desc")
	public String description;
	@SerializedName("banner_footer")
	public String footer;
	public String header;
	public String imageUrl;
	public String targetUrl;
}
