/*
 * A child wishlist item: the base SKU and price plus a list of tag strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomWishlistChild extends EcomWishlistBase
{
    @SerializedName("tags")
    public List<String>                         tags;
}
