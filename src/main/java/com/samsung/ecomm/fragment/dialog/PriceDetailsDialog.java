/*
 * Shows the product's price details with a trade-in value. The value is kept in the fragment's
 * arguments rather than in a field, so it survives when the screen is recreated, and getMessage
 * formats it into the body text.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;

import com.samsung.ecomm.global.in.R;

/** The product's price details with its trade-in value; the positive button opens the finance details. */
public class PriceDetailsDialog extends DialogBase {

    private static final String KEY_TRADE_IN_VALUE = PriceDetailsDialog.class.getName() + ".KEY_TRADE_IN_VALUE";

    /**
     * The framework recreates fragments through this public no-argument constructor and then
     * restores their saved arguments, so the empty value here does not replace the real one.
     */
    public PriceDetailsDialog() {
        this("");
    }

    public PriceDetailsDialog(String tradeInValue) {
        Bundle args = new Bundle();
        args.putString(KEY_TRADE_IN_VALUE, tradeInValue);
        setArguments(args);
    }

    @Override
    int getTitleResId() {
        return R.string.price_details_title;
    }

    @Override
    int getBodyResId() {
        return 0;
    }

    @Override
    public String getMessage() {
        return getString(R.string.price_details_body, getArguments().getString(KEY_TRADE_IN_VALUE));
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
