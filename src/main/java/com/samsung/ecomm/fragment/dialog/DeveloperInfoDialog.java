/*
 * Shows a text in an alert dialog with a single OK button. The text is kept in the fragment's
 * arguments rather than in a field, so it survives the fragment being re-created.
 */
package com.samsung.ecomm.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A dialog that shows a block of developer information (the app's configuration, ...) as text. */
public class DeveloperInfoDialog extends DialogFragment {

    private static final String KEY_INFO = DeveloperInfoDialog.class.getName() + ".KEY_INFO";

    public void setInfo(String info) {
        // Reuses an existing bundle, so any other arguments already set are kept.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(KEY_INFO, info);
        setArguments(args);
    }

    public String getInfo() {
        return getArguments() == null ? null : getArguments().getString(KEY_INFO);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getInfo())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
