/*
 * Care plan product holding a SKU, an image URL and description read from the camelCase keys
 * mobImage and imageDescription, plus a display name, price and custom properties.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungCareProduct {

    @SerializedName("sku")
    public String sku;

    @SerializedName("mobImage")
    public String imageUrl;

    @SerializedName("imageDescription")
    public String imageDescription;

    @SerializedName("product_display_name")
    public String productDisplayName;

    @SerializedName("price")
    public EcommPrice price;

    @SerializedName("custom_properties")
    public EcomSamsungCareCustomProperties customProperties;
}
