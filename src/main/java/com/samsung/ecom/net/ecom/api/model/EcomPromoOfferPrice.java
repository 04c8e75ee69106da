/*
 * Read-only currency and amount of one price; the private fields are set only by Gson through
 * reflection, and the Float value may be null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferPrice {

    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("value")
    @Expose
    private Float value;

    public String getCurrency() {
        return currency;
    }

    public Float getValue() {
        return value;
    }

}
