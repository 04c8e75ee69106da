/*
 * Request body pairing a list of composite line items that carry reward data with a po_id string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartSamsungRewardsInfoPayload {
    @SerializedName("line_items")
    public List<EcomCartCompositeLineItemRewards> lineItems;
    @SerializedName("po_id")
    public String poId;
}
