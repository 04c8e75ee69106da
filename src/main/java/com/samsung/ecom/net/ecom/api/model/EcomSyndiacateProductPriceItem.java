/*
 * One price entry: the currency, a display-ready string and the raw value, itself kept as a string
 * rather than a number.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSyndiacateProductPriceItem {

    @SerializedName("currency")
    public String currency;

    @SerializedName("formatted_value")
    public String formattedValue;

    @SerializedName("value")
    public String value;
}
