/*
 * Adds a unit list price to the inherited price fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemPrice extends EcomLineItemPriceBase {

    @SerializedName("unit_list_price")
    public EcomCurrency unitListPrice;

    @Override
    public String toString() {
        // Prints the unit list price and three inherited fields only. The ewaste fee, tax and
        // total are left out of the text.
        return "EcomLineItemPrice{" +
                "unitListPrice=" + unitListPrice +
                ", regularPrice=" + regularPrice +
                ", price=" + price +
                ", financeInfo=" + financeInfo +
                '}';
    }
}
