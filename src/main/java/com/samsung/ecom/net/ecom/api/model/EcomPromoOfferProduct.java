/*
 * One product inside an offer as parsed from JSON, combining identifiers, images, flags, price
 * entries, colour options, stock data and nested child item groups.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPromoOfferProduct  {

    @SerializedName("sku")
    public String sku;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("family_id")
    public String familyId;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("model_code")
    public String modelCode;

    @SerializedName("images")
    public EcomSyndicateImages images;

    @SerializedName("flags")
    public EcomPromoOfferProductFlags flags;


    /**
     * Holds a list of price entries rather than a single price, and is null when the key is
     * missing.
     */
    @SerializedName("price_info")
    public List<EcomPromoOfferProductPriceInfo> priceInfo = null;

    /**
     * The options model accepts either the colour or the color spelling.
     */
    @SerializedName("options")
    public EcomPromoOfferProductsOptions options;

    @SerializedName("inventory")
    public EcomPromoOfferProductInventory inventory;

    @SerializedName("product_display_name")
    public String productDisplayName;

    @SerializedName("child_item_groups")
    public List<EcomPromoChildItemGroup> childItemGroupList;
}
