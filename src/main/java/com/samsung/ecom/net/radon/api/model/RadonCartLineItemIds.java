/*
 * Request body that wraps a list of cart line item ids under the key "line_item_ids".
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadonCartLineItemIds {
    @SerializedName("line_item_ids")
    public List<String> lineItemIds;

    public RadonCartLineItemIds(List<String> lineItemIds) {
        this.lineItemIds = lineItemIds;
    }
}
