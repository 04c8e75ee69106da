/*
 * Gson writes the inherited EcomCurrency fields alongside details in one object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A discount amount with its breakdown.
 */
public class EcomDiscount extends EcomCurrency {
    @SerializedName("details")
    public EcomDiscountDetails details;
}
