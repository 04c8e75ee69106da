/*
 * Pricing for a future deal: type, start and end dates, name, sale and MSRP prices, a sales pitch
 * and points.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonFutureDealPricing {
    @SerializedName("type")
    public String type;
    /**
     * The snake_case JSON keys map to camelCase fields.
     */
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("name")
    public String name;
    @SerializedName("salePriceWithQuantity")
    public KryptonPricingPricingSalePrice salePriceWithQuantity;
    @SerializedName("msrpPrice")
    public KryptonPricingPricingMsrpPrice msrpPrice;
    @SerializedName("deal_sales_pitch")
    public String dealSalesPitch;
    /**
     * Has no annotation, so it maps to the key "points" and is 0 when that key is absent.
     */
    public int points;
}
