/*
 * Holds the page it answers for. The positive button calls that page's showFinanceDetails with two
 * empty strings, and the negative button does nothing.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecomm.fragment.dialog.DialogBase;

/** The price details dialog's answer: its positive button shows the product's finance details. */
class PriceDetailsCallback implements DialogBase.OptionDialogListener {
    final ProductDescriptionFragment fragment;

    PriceDetailsCallback(ProductDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveButtonClicked() {
        fragment.showFinanceDetails("", "");
    }

    @Override
    public void onNegativeButtonClicked() {
    }
}
