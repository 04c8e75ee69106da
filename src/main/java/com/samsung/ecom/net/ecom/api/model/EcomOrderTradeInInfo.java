/*
 * Groups the four parts of a trade-in record (failure, label, valuation and charge), each parsed
 * from its own key and null when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInInfo {

    public EcomOrderTradeInInfo() {

    }

    @SerializedName("failure")
    public EcomOrderTradeInFailure failure;

    @SerializedName("label")
    public EcomOrderTradeInLabel label;

    @SerializedName("valuation")
    public EcomOrderTradeInValuation valuation;

    @SerializedName("charge")
    public EcomOrderTradeInCharge charge;

}
