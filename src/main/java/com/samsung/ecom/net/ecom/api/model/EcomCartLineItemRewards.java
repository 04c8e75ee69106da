/*
 * Reward points for one line item, identified by SKU and line id. Points and quantity are
 * primitives that default to 0 when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartLineItemRewards {

    @SerializedName("sku")
    public String sku;

    @SerializedName("line_item_id")
    public String lineItemId;

    @SerializedName("reward_points")
    public int rewardPoints;

    @SerializedName("quantity")
    public int quantity;
}
