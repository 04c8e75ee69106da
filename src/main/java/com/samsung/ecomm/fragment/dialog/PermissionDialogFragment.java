/*
 * Explains a denied permission in the two-button dialog base, picking the body text from the
 * permission kept in its arguments. The listener is installed in the constructor: yes requests the
 * permission again through the activity and then runs an optional retry action, and no runs an
 * optional deny action.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.util.AndroidUtils;

/**
 * Tells the user why the app needs a permission that was just denied: yes asks for it again and
 * runs the retry action, no runs the deny action.
 */
public class PermissionDialogFragment extends DialogBase {

    private static final String PERMISSION_KEY = PermissionDialogFragment.class.getName() + ".PERMISSION";

    private Runnable retryAction;
    private Runnable denyAction;

    /** @return the dialog for the permission, or null without one. */
    public static PermissionDialogFragment newInstance(AndroidUtils.SystemPermission permission) {
        // Null in gives null out, so callers must check before showing the dialog.
        if (permission == null) {
            return null;
        }
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument, so the permission survives re-creation; the Runnable
        // actions are plain fields and come back null.
        args.putSerializable(PERMISSION_KEY, permission);
        fragment.setArguments(args);
        return fragment;
    }

    public PermissionDialogFragment() {
        setOptionDialogListener(new OptionDialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                AndroidUtils.SystemPermission permission = getPermission();
                // The answer arrives later at the activity's permission result callback with this
                // request code; retryAction runs right after the request is made, before the user
                // answers.
                ActivityCompat.requestPermissions(requireActivity(), new String[]{permission.getPermissionString()},
                        permission.getRequestCode());
                if (retryAction != null) {
                    retryAction.run();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                if (denyAction != null) {
                    denyAction.run();
                }
            }
        });
    }

    private AndroidUtils.SystemPermission getPermission() {
        return (AndroidUtils.SystemPermission) requireArguments().getSerializable(PERMISSION_KEY);
    }

    public void setRetryAction(Runnable retry) {
        retryAction = retry;
    }

    public void setDenyAction(Runnable deny) {
        denyAction = deny;
    }

    @Override
    int getTitleResId() {
        return R.string.permission_required;
    }

    @Override
    int getBodyResId() {
        // Both account permissions share one text; any permission not listed falls back to the
        // phone text.
        switch (getPermission()) {
            case GetAccounts:
            case GetAccountsRationale:
                return R.string.permission_dialog_content_account;
            case ReadExternalStorage:
                return R.string.permission_dialog_content_storage;
            case Camera:
                return R.string.permission_dialog_content_camera;
            default:
                return R.string.permission_dialog_content_phone;
        }
    }

    @Override
    int getPositiveResId() {
        return R.string.allow;
    }

    @Override
    int getNegativeResId() {
        return R.string.not_now;
    }
}
