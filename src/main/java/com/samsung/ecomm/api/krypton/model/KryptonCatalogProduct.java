/*
 * Describes a catalog node, a product or category with its details, marketing content and nested
 * children, read from JSON by Gson. The children field holds the same type, so the structure is a
 * tree, and walking it needs recursion or a queue.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCatalogProduct {
    public String id;
    public String name;
    public String type;

    @Deprecated
    public String imageUrl;

    /**
     * Stays true when the JSON has no display key, but because it is a Boolean, an explicit JSON
     * null sets it to null.
     */
    public Boolean display = true;

    @Deprecated
    public String displayName;

    @SerializedName("details")
    public KryptonCatalogProductDetail detail;

    @Deprecated
    public List<KryptonCatalogFilter> filters;

    /**
     * Holds a SKU string from keyProduct, not a product object, and groupedProducts likewise
     * yields plain SKU strings.
     */
    @SerializedName("keyProduct")
    public String keyProductSku;

    @SerializedName("groupedProducts")
    public List<String> groupedProductSkus;

    public KryptonCatalogProductCollection collections;

    public KryptonCatalogProductConfigurator configurator;

    public List<KryptonCatalogValueProp> valueProps;

    public List<KryptonCatalogStoryBanner> storyBanners;

    public List<KryptonCatalogStory> stories;

    public List<KryptonCatalogValueProp> valuePropBanners;

    public List<String> displayOrder;

    public List<KryptonCatalogProduct> children;

    @SerializedName("storyBannersTitle")
    public String storyBannersTitle;

    @SerializedName("valuePropsTitle")
    public String valuePropsTitle;

    @SerializedName("taxonomy")
    public List<KryptonCatalogTaxonomy> taxonomies;

    /**
     * Kept as the raw Gson type JsonObject, so its contents are not mapped to fields.
     */
    @SerializedName("partnerAttributes")
    public JsonObject partnerAttributes;

    @SerializedName("offer_salesPitch")
    public String offersSalesPitch;

}
