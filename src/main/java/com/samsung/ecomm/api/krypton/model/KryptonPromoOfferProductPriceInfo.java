/*
 * Groups three prices for an offered product: sale, MSRP and list. Each is a
 * KryptonPromoOfferPrice with currency, value and formatted text, and any of them is null if its
 * key is absent.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOfferProductPriceInfo {
    @Expose
    @SerializedName("sale_price")
    private KryptonPromoOfferPrice salePrice;

    @Expose
    @SerializedName("msrp_price")
    private KryptonPromoOfferPrice msrpPrice;

    @Expose
    @SerializedName("list_price")
    private KryptonPromoOfferPrice listPrice;

    public KryptonPromoOfferPrice getListPrice() {
        return listPrice;
    }

    public KryptonPromoOfferPrice getMsrpPrice() {
        return msrpPrice;
    }

    public KryptonPromoOfferPrice getSalePrice() {
        return salePrice;
    }

}
