/*
 * Top level of a catalog response: the product tree from productCategories, plus related_families
 * as groups of strings, one inner list per group.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCatalog {
    @SerializedName("productCategories")
    public List<KryptonCatalogProduct> products;

    @SerializedName("related_families")
    public List<List<String>> relatedFamiliesList;
}
