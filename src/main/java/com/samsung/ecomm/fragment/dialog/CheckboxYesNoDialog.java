/*
 * A yes/no dialog whose texts come as string resource ids in its arguments and whose two answers
 * reach every registered listener, together with the checkbox state. Each button dismisses first
 * and then notifies the listeners.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.ecomm.global.in.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks to confirm the removal of an account, with a checkbox (such as "don't ask again") whose
 * state both answers hand on. Title, body and checkbox label are string resources in the
 * arguments ("CheckboxYesNoDialog.res.title", ".res.content", ".checkbox.text").
 */
public class CheckboxYesNoDialog extends DialogFragment {

    public static final String KEY_TITLE = "CheckboxYesNoDialog.res.title";
    public static final String KEY_CONTENT = "CheckboxYesNoDialog.res.content";
    public static final String KEY_CHECKBOX_TEXT = "CheckboxYesNoDialog.checkbox.text";

    public interface CheckboxYesNoDialogListener {
        void onRemoveAccountCancelled(boolean checked);

        void onRemoveAccountConfirmed(boolean checked);
    }

    /**
     * Listeners live only on this instance and not in the arguments, so a fragment re-created by
     * the system starts with none.
     */
    private final List<CheckboxYesNoDialogListener> listeners = new ArrayList<>();

    /**
     * Adds the listener; one that is already present is skipped, so registering it twice still
     * gives one call per answer.
     */
    public void setListener(CheckboxYesNoDialogListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CheckboxYesNoDialogListener listener) {
        listeners.remove(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_checkbox_yes_no, container, false);
        // With no arguments, an empty bundle reads every key as 0, and setText skips 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setText(view.findViewById(R.id.dialog_title), args.getInt(KEY_TITLE));
        setText(view.findViewById(R.id.dialog_body), args.getInt(KEY_CONTENT));
        final CheckBox checkBox = view.findViewById(R.id.dialog_checkbox);
        setText(checkBox, args.getInt(KEY_CHECKBOX_TEXT));
        view.findViewById(R.id.dialog_positive_button).setOnClickListener(v -> {
            dismiss();
            // Iterates over a copy, so a listener can remove itself during the callback without a
            // ConcurrentModificationException.
            for (CheckboxYesNoDialogListener listener : new ArrayList<>(listeners)) {
                listener.onRemoveAccountConfirmed(checkBox.isChecked());
            }
        });
        view.findViewById(R.id.dialog_negative_button).setOnClickListener(v -> {
            dismiss();
            for (CheckboxYesNoDialogListener listener : new ArrayList<>(listeners)) {
                listener.onRemoveAccountCancelled(checkBox.isChecked());
            }
        });
        return view;
    }

    /**
     * A 0 id keeps whatever text the layout already holds instead of clearing it.
     */
    private static void setText(View view, int resId) {
        if (resId != 0) {
            ((TextView) view).setText(resId);
        }
    }
}
