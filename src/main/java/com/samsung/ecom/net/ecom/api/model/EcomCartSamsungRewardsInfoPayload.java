package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Sent under the "cart_info" key of EcomCartSubmitPayload.
 */
public class EcomCartSamsungRewardsInfoPayload {
    @c("line_items")
    public List<EcomCartCompositeLineItemRewards> lineItems;
    @c("po_id")
    public String poId;
}
