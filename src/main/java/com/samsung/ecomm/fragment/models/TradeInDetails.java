/*
 * A Gson model of the trade-in value; a Double that stays null when the key is missing.
 */
package com.samsung.ecomm.fragment.models;

import com.google.gson.annotations.SerializedName;

/** The trade-in picked in the trade-in web flow, as its JSON hands it to the product page. */
public class TradeInDetails {

    @SerializedName("trade_in_value")
    private Double tradeInValue;

    public Double getTradeInValue() {
        return tradeInValue;
    }
}
