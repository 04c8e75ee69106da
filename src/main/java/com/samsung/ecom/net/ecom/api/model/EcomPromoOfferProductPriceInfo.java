/*
 * Groups the sale, list and MSRP prices of one price entry; each getter returns the nested price
 * object as parsed, or null when its key is missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferProductPriceInfo {

    @SerializedName("sale_price")
    @Expose
    private EcomPromoOfferPrice salePrice;
    @SerializedName("list_price")
    @Expose
    private EcomPromoOfferPrice listPrice;
    @SerializedName("msrp_price")
    @Expose
    private EcomPromoOfferPrice msrpPrice;

    public EcomPromoOfferPrice getListPrice() {
        return listPrice;
    }

    public EcomPromoOfferPrice getMsrpPrice() {
        return msrpPrice;
    }

    public EcomPromoOfferPrice getSalePrice() {
        return salePrice;
    }

}
