/*
 * Version-4 request body for cart changes: it adds a cart type, a flush flag, postal code, target
 * cart id and redemption attributes to the line items and coupon codes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomShoppingCartServicePayloadV4 {

    @SerializedName("type")
    public String type;

    /**
     * A primitive boolean, so it is always serialized, as false when not set.
     */
    @SerializedName("flush")
    public boolean flush;

    @SerializedName("line_items")
    public List<EcomCartLineItemPayloadV4> lineItems;

    /**
     * Sent under the "coupon_codes" key although the field is called promoCodes.
     */
    @SerializedName("coupon_codes")
    public List<String> promoCodes;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("redemption_attributes")
    public EcomRedemptionAttributes  attributes;

    @Override
    public String toString() {
        // Prints only line items and coupon codes; type, flush, postal code, cart id and
        // redemption attributes are left out.
        return new StringBuilder("ShoppingCartServicePayload").append("{").
                append(", lineItems").append("=").append(this.lineItems).
                append(", promoCodes").append("=").append(this.promoCodes).
                append('}').
                toString();
    }
}
