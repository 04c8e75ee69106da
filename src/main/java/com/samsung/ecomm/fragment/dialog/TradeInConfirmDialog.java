/*
 * A confirmation dialog with fixed title, body, continue and cancel texts.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Asks before the trade-in page opens over a finance or exchange choice, which it clears. */
public class TradeInConfirmDialog extends DialogBase {

    @Override
    int getTitleResId() {
        return R.string.trade_in_confirm_title;
    }

    @Override
    int getBodyResId() {
        return R.string.trade_in_confirm_body;
    }

    @Override
    int getPositiveResId() {
        return R.string.trade_in_confirm_continue;
    }

    @Override
    int getNegativeResId() {
        return R.string.cancel_s4pdf;
    }
}
