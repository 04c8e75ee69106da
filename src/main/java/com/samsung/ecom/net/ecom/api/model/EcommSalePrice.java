package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Encapsulates the sale price details of a product.
 */
public class EcommSalePrice {

    /**
     * @return Currency of the sale price.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency Currency of the sale price.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return Sale price value formatted for presentation.
     */
    public String getFormattedValue() {
        // Text ready for display; it is not derived from value or currency.
        return formattedValue;
    }

    /**
     * @param formattedValue Sale price value formatted for presentation.
     */
    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    /**
     * @return Sale price value.
     */
    public Integer getValue() {
        return value;
    }

    /**
     * @param value Sale price value.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Expose matters only if the Gson instance filters fields by it; the other fields here are
     * marked the same way.
     */
    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("formatted_value")
    public String formattedValue;

    /**
     * A boxed Integer, so a missing or null "value" stays null, and unboxing that null would
     * throw.
     */
    @Expose
    @SerializedName("value")
    public Integer value;

}
