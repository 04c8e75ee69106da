/*
 * amount is a Number, so integer and decimal values both parse; an absent amount stays null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Discount of a V4 price summary, a plain amount like the other V4 totals.
 */
public class EcomDiscount4 {
    @SerializedName("amount")
    public Number amount;
}
