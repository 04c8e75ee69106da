/*
 * One line item id, read from the key "line_item_id".
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonLineItemId {

    @SerializedName("line_item_id")
    public String lineItemId;
}
