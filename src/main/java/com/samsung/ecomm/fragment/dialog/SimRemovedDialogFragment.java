/*
 * Shows a fixed title with a message taken from the "context_text" argument, or a default message
 * when there are no arguments.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Tells the user the SIM card was removed; the title and text come in the arguments. */
public class SimRemovedDialogFragment extends DialogBase {

    @Override
    int getTitleResId() {
        return R.string.sim_card_removal_title;
    }

    @Override
    int getBodyResId() {
        // A body id of 0 defers the text to getMessage.
        return 0;
    }

    @Override
    public String getMessage() {
        // The default message is used only when the arguments bundle is null.
        return getArguments() != null ? getArguments().getString("context_text") : getString(R.string.sim_card_removal_msg);
    }

    @Override
    int getPositiveResId() {
        return R.string.ok;
    }

    @Override
    int getNegativeResId() {
        return R.string.close_app;
    }
}
