/*
 * Product tag record read by Gson from snake_case keys. is_active, status and ui_order arrive as
 * strings, so callers compare or parse them. Sales pitch text comes as two ArrayLists, one raw and
 * one formatted.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KryptonProductDetailsProductTag
{
    @SerializedName("category")
    public String category;

    @SerializedName("channel")
    public String channel;

    @SerializedName("color")
    public String color;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("formatted_sales_pitch")
    public ArrayList<String> formattedSalesPitch;

    @SerializedName("id")
    public String id;

    /**
     * The JSON key image_url lands in the field named image.
     */
    @SerializedName("image_url")
    public String image;

    @SerializedName("is_active")
    public String isActive;

    @SerializedName("product_tag_name")
    public String productTagName;

    @SerializedName("sales_pitch")
    public ArrayList<String> salesPitch;

    @SerializedName("status")
    public String status;

    @SerializedName("ui_order")
    public String uiOrder;
}
