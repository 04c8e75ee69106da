/*
 * Wraps the child_items list of offer products; the list stays null when the key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPromoExpandedItems {
    @SerializedName("child_items")
    public List<EcomPromoOfferProduct> childItemProducts = null;
}
