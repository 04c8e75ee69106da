/*
 * Request entry that names one cart line by id. Its only constructor requires that id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartLineItemIdsV4 {

    @SerializedName("line_item_id")
    public String lineItemId;

    public EcomCartLineItemIdsV4(String lineItemId) {
        this.lineItemId = lineItemId;
    }
}
