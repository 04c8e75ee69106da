/*
 * One discounted SKU entry, package-private like the list that holds it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

class EcomSyndicateDiscountedSkus {

    @SerializedName("sku")
    public String sku;
}
