/*
 * Gson model of a product family with id, name and options, where taxonomy_id is the only key that
 * differs from its field name.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCatalogFamilyDetail {
    public String id;

    public String name;

    public List<KryptonCatalogFamilyDetailOptions> options;

    @SerializedName("taxonomy_id")
    public String taxonomyId;
}
