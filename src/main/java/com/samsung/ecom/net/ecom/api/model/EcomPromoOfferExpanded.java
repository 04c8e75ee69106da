/*
 * Wraps an offer's expanded child_items list of offer products, which is null if absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPromoOfferExpanded {

    @SerializedName("child_items")
    public List<EcomPromoOfferProduct> expandedChildItems = null;

}
