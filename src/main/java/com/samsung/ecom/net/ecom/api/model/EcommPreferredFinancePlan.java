/*
 * Keeps the installment amount as the raw string read from installment_amount.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Preferred finance plan.
 */
public class EcommPreferredFinancePlan {

    @SerializedName("installment_amount")
    public String installmentAmount;

}
