/*
 * Supplies the leave-page confirmation's title and body, plus the platform's OK and Cancel labels,
 * to the two-button dialog base, which builds the view and reports clicks.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Asks before a web page is left: the positive button leaves it, the negative one stays. */
public class ConfirmOverlay extends DialogBase {

    @Override
    int getTitleResId() {
        return R.string.confirm_leave_title;
    }

    @Override
    int getBodyResId() {
        return R.string.confirm_leave_body;
    }

    @Override
    int getPositiveResId() {
        return android.R.string.ok;
    }

    @Override
    int getNegativeResId() {
        return android.R.string.cancel;
    }
}
