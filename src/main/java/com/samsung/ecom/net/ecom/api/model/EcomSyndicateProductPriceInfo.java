/*
 * Price breakdown for one product: a list of sales-pitch strings plus MSRP, sale, list and VAT
 * entries, each null when its key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSyndicateProductPriceInfo {

    @SerializedName("sales_pitch")
    public List<String> salesPitch;

    @SerializedName("msrp_price")
    public EcomSyndiacateProductPriceItem msrpPrice;

    @SerializedName("sale_price")
    public EcomSyndiacateProductPriceItem salePrice;

    @SerializedName("list_price")
    public EcomSyndiacateProductPriceItem listPrice;

    @SerializedName("vat")
    public EcomSyndiacateProductPriceItem vat;
}
