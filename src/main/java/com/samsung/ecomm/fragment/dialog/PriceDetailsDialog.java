/*
 * Shows price details whose body text is formatted around the trade-in value given at
 * construction.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** The product's price details with its trade-in value; the positive button opens the finance details. */
public class PriceDetailsDialog extends DialogBase {

    private final String tradeInValue;

    public PriceDetailsDialog() {
        // Without a trade-in value, the body is formatted with an empty string.
        this("");
    }

    public PriceDetailsDialog(String tradeInValue) {
        this.tradeInValue = tradeInValue;
    }

    @Override
    int getTitleResId() {
        return R.string.price_details_title;
    }

    @Override
    int getBodyResId() {
        // A body id of 0 means the text comes from getMessage.
        return 0;
    }

    @Override
    public String getMessage() {
        // tradeInValue fills the placeholder in the price-details format string.
        return getString(R.string.price_details_body, tradeInValue);
    }

    @Override
    int getPositiveResId() {
        return R.string.price_details_finance;
    }

    @Override
    int getNegativeResId() {
        return R.string.close;
    }
}
