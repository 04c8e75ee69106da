/*
 * Holds one retention financing offer decoded by Gson from snake_case JSON keys. The rate and
 * money values stay as the strings the server sends and are not parsed here, while tenure is a
 * nested object.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductFinanceInfoRetention {
    @SerializedName("interest_rate")
    public String interestRate;

    @SerializedName("interest_amt")
    public String interestAmount;

    @SerializedName("down_payment")
    public String downPayment;

    @SerializedName("tenure")
    public KryptonProductDetailsFinanceTenure tenure;

    @SerializedName("monthly_payment")
    public String monthlyPayment;

    @SerializedName("total_amount")
    public String totalAmount;


}
