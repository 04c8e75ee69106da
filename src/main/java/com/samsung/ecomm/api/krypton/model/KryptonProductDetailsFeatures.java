/*
 * One product feature: title, description, image URL and legal text.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsFeatures {
	public String desc;
	public String imageUrl;
	public String legalDescription;
	public String title;
}
