/*
 * Price fields for one model, read from abbreviated JSON keys into readable names; every value
 * stays a string, so numeric work needs parsing first.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonCatalogPrice {
    @SerializedName("prdMdlCd")
    public String modelCode;
    @SerializedName("prdPriceInf")
    public String price;
    @SerializedName("prdPromoPriceInf")
    public String promoPrice;
    @SerializedName("prdSavePriceInf")
    public String savePrice;
}
