/*
 * Child line items, read from the camel-case key "subItemIds" rather than a snake-case key.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadonMultipleChildLineItem {
    @SerializedName("subItemIds")
    public List<RadonLineItemId> childLineItemIdList;
}
