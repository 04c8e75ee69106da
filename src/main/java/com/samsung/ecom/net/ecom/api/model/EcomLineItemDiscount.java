/*
 * One discount amount, with a mode string, that applies across every line item whose id is in the
 * list.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomLineItemDiscount {

    @SerializedName("line_item_ids")
    public List<String> lineItemIds;

    @SerializedName("discount_value")
    public EcomCurrency discountValue;

    @SerializedName("discount_apply_mode")
    public String discountApplyMode;
}
