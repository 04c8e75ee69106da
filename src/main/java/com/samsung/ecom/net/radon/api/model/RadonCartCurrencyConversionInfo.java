/*
 * Gson mapping of a cart's currency codes and conversion rates between base, global, quote and
 * store currencies. Codes are read as EcomCurrency.Value. Rates are typed as Number, so both
 * integer and decimal JSON values fit. Any field may be null, and no conversion is computed here.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ecom.api.model.EcomCurrency;

public class RadonCartCurrencyConversionInfo {
    @SerializedName("base_currency_code")
    public EcomCurrency.Value baseCurrencyCode;
    @SerializedName("base_to_global_rate")
    public Number baseToGlobalRate;
    @SerializedName("base_to_quote_rate")
    public Number baseToQuoteRate;
    @SerializedName("global_currency_code")
    public EcomCurrency.Value globalCurrencyCode;
    @SerializedName("quote_currency_code")
    public EcomCurrency.Value quoteCurrencyCode;
    @SerializedName("store_currency_code")
    public EcomCurrency.Value storeCurrencyCode;
    @SerializedName("store_to_base_rate")
    public Number storeToBaseRate;
    @SerializedName("store_to_quote_rate")
    public Number storeToQuoteRate;
}
