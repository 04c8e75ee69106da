package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Shared price fields for a line item cost, each an EcomCurrency, plus monthly finance details.
 * Subclasses add their own fields and list these again in their toString.
 */
public class EcomLineItemPriceBase {

    @SerializedName("regular_price")
    public EcomCurrency regularPrice;

    @SerializedName("price")
    public EcomCurrency price;

    @SerializedName("ewaste_fee")
    public EcomCurrency ewasteFee;

    @SerializedName("tax")
    public EcomCurrency tax;

    @SerializedName("total")
    public EcomCurrency total;

    @SerializedName("finance_info")
    public EcomLineItemFinanceInfo financeInfo;

    @Override
    public String toString() {
        // Prints the regular price, price and finance info only. The ewaste fee, tax and total do
        // not appear in the text.
        return "EcomLineItemPriceBase{" +
                "regularPrice=" + regularPrice +
                ", price=" + price +
                ", financeInfo=" + financeInfo +
                '}';
    }
}
