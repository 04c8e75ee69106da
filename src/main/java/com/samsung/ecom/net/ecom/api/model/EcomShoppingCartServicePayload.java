/*
 * Request body Gson writes when creating or changing a cart: the purchase flow, a force-new flag,
 * line items and coupon codes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomShoppingCartServicePayload {

    @SerializedName("purchase_flow_id")
    public EcomPurchaseFlowId ecomPurchaseFlowId;

    /**
     * A primitive, so an unset flag is sent as false rather than omitted.
     */
    @SerializedName("force_new")
    public boolean forceNew;

    @SerializedName("line_items")
    public List<EcomCartLineItemPayload> lineItems;

    /**
     * The field is named promoCodes but goes over the wire under the "coupon_codes" key.
     */
    @SerializedName("coupon_codes")
    public List<String> promoCodes;

    @Override
    public String toString() {
        // Prints the flow, line items and codes; the force-new flag is left out.
        return new StringBuilder("ShoppingCartServicePayload").append("{").
                append("purchaseFlowId").append("=").append(this.ecomPurchaseFlowId).
                append(", lineItems").append("=").append(this.lineItems).
                append(", promoCodes").append("=").append(this.promoCodes).
                append('}').
                toString();
    }
}
