/*
 * Has the same fields and key mapping as the catalog family detail and reuses its option type.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCatalogFinderFamilyDetail {
    public String id;
    public String name;

    public List<KryptonCatalogFamilyDetailOptions> options;

    @SerializedName("taxonomy_id")
    public String taxonomyId;
}
