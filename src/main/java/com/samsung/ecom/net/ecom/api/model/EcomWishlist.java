/*
 * Gson model of one wishlist entry: its SKU, an optional price, child items, plain and
 * action-tagged tags, and optional identity, id and timestamp strings kept as raw text.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class EcomWishlist implements OptionalAttribute {
    /**
     * Gson writes this field as sku_id, but when reading it also accepts sku, so either key fills
     * it.
     */
    @SerializedName(alternate = "sku", value = "sku_id")
    public String                   skuId;

    @SerializedName("price")
    @Optional
    public EcomCurrency                         price;

    @SerializedName("child_items")
    public List<EcomWishlistChild>              childItems;

    @SerializedName("tags")
    public List<String>                         tags;

    @SerializedName("identity_id")
    @Optional
    public String                     identityId;

    @SerializedName("created_date")
    @Optional
    public String                          createdDate;

    @SerializedName("modified_date")
    @Optional
    public String                          modifiedDate;

    /**
     * With no SerializedName, Gson's field naming policy picks the JSON key for this field.
     */
    @Optional
    public String                          id;

    @SerializedName("tags_array")
    public List<EcomValueActionPair>            tagsArray;
}
