/*
 * A yes/no dialog that is its own button listener. Each button runs the action set for it, if one
 * was set, so the caller decides what retry and leave mean. The texts are fixed resources.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Tells the user the EPP (employee) registration failed: try again (positive), or leave (negative). */
public class RegistrationFailedDialog extends DialogBase implements DialogBase.OptionDialogListener {

    /**
     * Either action may stay null; that button then does nothing beyond what the base dialog does
     * on a click.
     */
    private Runnable positiveAction;
    private Runnable negativeAction;

    public RegistrationFailedDialog() {
        // Registering itself means the two overrides below receive the clicks.
        setOptionDialogListener(this);
    }

    public void setPositiveAction(Runnable action) {
        positiveAction = action;
    }

    public void setNegativeAction(Runnable action) {
        negativeAction = action;
    }

    @Override
    public void onPositiveButtonClicked() {
        // The null check lets callers set only the action they care about.
        if (positiveAction != null) {
            positiveAction.run();
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        if (negativeAction != null) {
            negativeAction.run();
        }
    }

    @Override
    int getTitleResId() {
        return R.string.epp_s4_registration_failed_title;
    }

    @Override
    int getBodyResId() {
        return R.string.epp_s4_registration_failed_body;
    }

    @Override
    int getPositiveResId() {
        return R.string.epp_s4_registration_failed_positive;
    }

    @Override
    int getNegativeResId() {
        return R.string.epp_s4_registration_failed_negative;
    }
}
