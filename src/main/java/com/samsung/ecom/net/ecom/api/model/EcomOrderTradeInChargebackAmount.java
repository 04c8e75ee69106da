/*
 * Chargeback amount as a double with a currency string; amount reads as 0.0 when missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInChargebackAmount {

    public EcomOrderTradeInChargebackAmount() {

    }

    @SerializedName("amount")
    public double amount;

    @SerializedName("currency")
    public String currency;

}
