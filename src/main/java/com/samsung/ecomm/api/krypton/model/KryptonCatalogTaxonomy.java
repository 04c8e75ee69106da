/*
 * One taxonomy entry with id and name paths, where isPrimary maps to a String named primary, not a
 * Boolean.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonCatalogTaxonomy {
    public String taxonomyIdPath;

    @SerializedName("isPrimary")
    public String primary;

    public String name;

    public String path;

    public String id;

    public String taxonomyPath;

    public String productCategory;
}
