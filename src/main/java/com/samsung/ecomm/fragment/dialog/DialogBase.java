/*
 * Template for two-button dialogs: subclasses return resource ids, and onCreateView inflates a
 * shared layout, fills in the title, body and labels, and wires both buttons to the optional
 * listener. Each click calls the listener first and dismisses afterwards, so the listener runs
 * while the dialog is still shown.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.ecomm.global.in.R;

/**
 * A dialog with a title, a body and a positive and a negative button. Subclasses give the texts; a click on a
 * button tells the listener and closes the dialog, unless the subclass sets its own click handlers.
 */
public abstract class DialogBase extends DialogFragment {

    public interface OptionDialogListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    /**
     * Holds one listener only; setting another replaces it, and with null a click just closes the
     * dialog.
     */
    private OptionDialogListener optionDialogListener;
    private TextView positiveButton;
    private TextView negativeButton;

    abstract int getTitleResId();

    /** The body's text; 0 takes getMessage() instead. */
    abstract int getBodyResId();

    abstract int getPositiveResId();

    abstract int getNegativeResId();

    /**
     * Fallback body text, used only when getBodyResId returns 0; the default null leaves the body
     * empty.
     */
    public String getMessage() {
        return null;
    }

    public void setOptionDialogListener(OptionDialogListener listener) {
        optionDialogListener = listener;
    }

    /**
     * Null until onCreateView has run.
     */
    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(getTitleResId());
        int body = getBodyResId();
        ((TextView) view.findViewById(R.id.dialog_body)).setText(body != 0 ? getString(body) : getMessage());
        positiveButton = view.findViewById(R.id.dialog_positive_button);
        positiveButton.setText(getPositiveResId());
        positiveButton.setOnClickListener(v -> {
            if (optionDialogListener != null) {
                optionDialogListener.onPositiveButtonClicked();
            }
            dismiss();
        });
        negativeButton = view.findViewById(R.id.dialog_negative_button);
        negativeButton.setText(getNegativeResId());
        negativeButton.setOnClickListener(v -> {
            if (optionDialogListener != null) {
                optionDialogListener.onNegativeButtonClicked();
            }
            dismiss();
        });
        return view;
    }
}
