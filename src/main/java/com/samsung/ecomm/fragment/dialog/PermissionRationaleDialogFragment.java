/*
 * Shows a yes/no dialog. Yes opens this app's system settings page and then runs the retry action.
 * No only closes the dialog, because the negative callback is empty. The title and body come from
 * the arguments, with fixed defaults.
 */
package com.samsung.ecomm.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.samsung.ecomm.global.in.R;

/**
 * Asks the user to allow a permission that was denied for good: yes opens the app's settings and
 * runs the retry action, no closes the dialog. The texts come in the arguments
 * ("SimpleYesNo.res.title", "SimpleYesNo.res.content").
 */
public class PermissionRationaleDialogFragment extends DialogBase {

    private Runnable retryAction;

    public PermissionRationaleDialogFragment() {
        // The listener is set in the constructor, so every instance has it, including one the
        // framework re-creates through this no-arg constructor.
        setOptionDialogListener(new OptionDialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // The data URI is "package:" plus this app's package name, which is the form the
                // application-details settings screen expects.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().getPackageName(), null)));
                // The retry action runs right after the settings screen is started, not when the
                // user comes back from it.
                if (retryAction != null) {
                    retryAction.run();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
            }
        });
    }

    public void setRetryAction(Runnable retry) {
        retryAction = retry;
    }

    @Override
    int getTitleResId() {
        // The default title is used both when there are no arguments and when the arguments lack
        // the key.
        return getArguments() != null ? getArguments().getInt("SimpleYesNo.res.title", R.string.permission_required)
                : R.string.permission_required;
    }

    @Override
    int getBodyResId() {
        return getArguments() != null ? getArguments().getInt("SimpleYesNo.res.content", R.string.open_settings_dialog_content)
                : R.string.open_settings_dialog_content;
    }

    @Override
    int getPositiveResId() {
        return R.string.open_settings;
    }

    @Override
    int getNegativeResId() {
        return R.string.not_now;
    }
}
