/*
 * Gives the two-button dialog base its no-network texts; what try-again and close-app actually do
 * is left to the listener set on the dialog.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Tells the user there is no network: try again, or close the app. */
public class NoNetworkDialogFragment extends DialogBase {

    @Override
    int getTitleResId() {
        return R.string.no_network_title;
    }

    @Override
    int getBodyResId() {
        return R.string.no_network_body;
    }

    @Override
    int getPositiveResId() {
        return R.string.try_again;
    }

    @Override
    int getNegativeResId() {
        return R.string.close_app;
    }
}
