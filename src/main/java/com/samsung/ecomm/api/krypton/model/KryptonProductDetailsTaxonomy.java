/*
 * Taxonomy node with id, name and paths; isPrimary is a string, not a boolean.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsTaxonomy {
	public String id;
	public String isPrimary;
	public String name;
	public String path;
	public String taxonomyIdPath;
	public String taxonomyPath;
}
