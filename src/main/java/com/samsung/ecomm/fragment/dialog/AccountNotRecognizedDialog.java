/*
 * Fills the two-button dialog base with fixed account-not-recognized texts and turns its button
 * callbacks into two optional Runnables that the caller sets. The dialog registers itself as its
 * own listener, so the base calls back here before it dismisses.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.global.in.R;

/** Tells the user the signed-in account is not the one the EPP (employee) offer was sent to: sign in with another account (positive), or leave (negative). */
public class AccountNotRecognizedDialog extends DialogBase implements DialogBase.OptionDialogListener {

    private Runnable positiveAction;
    private Runnable negativeAction;

    /**
     * Registering in the constructor puts the listener in place before the view and its click
     * handlers exist.
     */
    public AccountNotRecognizedDialog() {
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
        // With no action set, the button only closes the dialog.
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
        return R.string.epp_s4_account_not_recognized_title;
    }

    @Override
    int getBodyResId() {
        return R.string.epp_s4_account_not_recognized_body;
    }

    @Override
    int getPositiveResId() {
        return R.string.epp_s4_account_not_recognized_positive;
    }

    @Override
    int getNegativeResId() {
        return R.string.epp_s4_account_not_recognized_negative;
    }
}
