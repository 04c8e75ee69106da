package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * quantity and rewardPoints are primitives, so missing keys read as 0.
 */
public class EcomCartLineItemRewards {

    @c("sku")
    public String sku;

    @c("line_item_id")
    public String lineItemId;

    @c("reward_points")
    public int rewardPoints;

    @c("quantity")
    public int quantity;
}
