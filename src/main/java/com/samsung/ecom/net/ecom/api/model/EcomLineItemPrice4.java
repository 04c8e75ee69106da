/*
 * A price variant whose amounts are plain JSON numbers rather than currency objects, plus
 * per-quantity price groups.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomLineItemPrice4 {

    /**
     * Gson supplies a Number whose concrete class depends on its number policy. Convert with
     * doubleValue or intValue instead of casting to a specific class.
     */
    @SerializedName("unit_list_price")
    public Number unitListPrice;

    @SerializedName("regular_price")
    public Number regularPrice;

    @SerializedName("price")
    public Number price;

    @SerializedName("quantity_groups")
    public List<EcomCartPriceSummary4> quantityGroups;

    @SerializedName("total")
    public Number total;

    @SerializedName("sale_price")
    public Number salePrice;

    @Override
    public String toString() {
        // Prints only the first three amounts. The groups, total and sale price are omitted.
        return "EcomLineItemPrice4{" +
                "unitListPrice=" + unitListPrice +
                ", regularPrice=" + regularPrice +
                ", price=" + price +
                '}';
    }
}
