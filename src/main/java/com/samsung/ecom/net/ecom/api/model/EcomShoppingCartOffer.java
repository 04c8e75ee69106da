/*
 * Links one cart line item to one offer by their string ids, as named in the JSON keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShoppingCartOffer {
    @SerializedName("line_item_id")
    public String lineItemId;

    @SerializedName("offer_id")
    public String offerId;
}
