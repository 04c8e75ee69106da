/*
 * An informational dialog with fixed title, body and button texts; no listener is set, so the
 * buttons have no extra effect.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** What the finance upgrade plan offered on the product page is ("Know More"). */
public class SfPlanDialog extends DialogBase {

    @Override
    int getTitleResId() {
        return R.string.sf_plan_title;
    }

    @Override
    int getBodyResId() {
        return R.string.sf_plan_body;
    }

    @Override
    int getPositiveResId() {
        return R.string.ok;
    }

    @Override
    int getNegativeResId() {
        return R.string.close;
    }
}
