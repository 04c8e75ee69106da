/*
 * Line item id list with a parallel quantity list. The constructor sets only the ids, so callers
 * must assign quantity themselves.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadonCartLineItemIdsV4 {

    /**
     * A null quantity list stays null unless a caller sets it after construction.
     */
    @SerializedName("quantity")
    public List<Integer> quantity;
    @SerializedName("line_item_ids")
    public List<String> lineItemIds;

    public RadonCartLineItemIdsV4(List<String> lineItemIds) {
        this.lineItemIds = lineItemIds;
    }
}
