/*
 * Promo child item group: a list of skus under the key skus and a quantity that defaults to 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class EcomPromoChildItemGroup {

    @SerializedName("skus")
    public List<String> skuList;

    @SerializedName("quantity")
    public int quantity;

    public EcomPromoChildItemGroup() {

    }

}
