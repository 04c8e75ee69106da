/*
 * Reacts to the answer of a trade-in confirmation: continuing clears the product page's exchange
 * and finance flags and then opens the trade-in web view at the stored address.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecomm.fragment.dialog.DialogBase;

/** The trade-in confirmation's answer: continuing clears the finance and exchange choices and opens the trade-in page. */
class TradeInResetListener implements DialogBase.OptionDialogListener {
    final ProductDescriptionFragment fragment;
    final String url;

    TradeInResetListener(ProductDescriptionFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onPositiveButtonClicked() {
        fragment.exchangeSelected = false;
        fragment.financeSelected = false;
        fragment.openTradeInWebView(url, null);
    }

    /**
     * Cancelling leaves both flags and the page as they were.
     */
    @Override
    public void onNegativeButtonClicked() {
    }
}
