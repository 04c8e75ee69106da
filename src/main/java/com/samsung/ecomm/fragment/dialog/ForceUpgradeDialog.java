/*
 * Shows an update prompt that cannot be cancelled. The positive button opens the app's store
 * listing, and the negative button dismisses the dialog, finishes the host activity and ends the
 * process. DialogBase supplies the layout, so this class hands it resource ids and a message and
 * then wires the buttons and the key listener. getBodyResId dereferences analyticsHelper, so the
 * helper must be set before the body is chosen; onAttach passes this object to the app component's
 * injector.
 */
package com.samsung.ecomm.fragment.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.util.ConfigStore;

public class ForceUpgradeDialog extends DialogBase {
    public BaseAnalyticsHelper analyticsHelper;

    private void setupButtons() {
        // Tries the market: scheme first. If no installed app can handle it, the
        // ActivityNotFoundException falls back to the Play Store web page for the same package id,
        // so a device without a store app still opens the listing in a browser.
        getPositiveButton().setOnClickListener(view -> {
            String packageName = ECommApp.getInstance().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        getNegativeButton().setOnClickListener(view -> {
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
                // The process is only exited when an activity is attached; with none, the dialog
                // is just dismissed.
                System.exit(0);
            }
        });
    }

    @Override
    int getBodyResId() {
        // With the V3_UPGRADE argument set to true, the body resource is 0 and the event is logged
        // as v3_upgrade. Every other case, including missing arguments, logs startclient_upgrade
        // and uses the v3 body string.
        if (getArguments() != null && getArguments().getBoolean("V3_UPGRADE", false)) {
            analyticsHelper.logPairV("force_upgrade", "v3_upgrade");
            return 0;
        }
        analyticsHelper.logPairV("force_upgrade", "startclient_upgrade");
        return R.string.min_version_error_body_v3;
    }

    @Override
    public String getMessage() {
        // A configured forced_upgrade_message takes precedence, and the local body string is only
        // the fallback.
        return ConfigStore.getInstance().getString("forced_upgrade_message", getString(R.string.min_version_error_body_v3));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ECommApp.getAppComponent().injectForceUpgradeDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(inflater, viewGroup, bundle);
        setupButtons();
        // The root must be focusable and focused for its OnKeyListener to receive the back key at
        // all.
        onCreateView.setFocusableInTouchMode(true);
        onCreateView.requestFocus();
        // Swallow the back key so the upgrade prompt cannot be dismissed.
        onCreateView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return true;
            }
        });
        // Outside touches are blocked as well, so only the two buttons can close the prompt.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return onCreateView;
    }

    @Override
    int getNegativeResId() {
        return R.string.dialog_negative;
    }

    @Override
    int getPositiveResId() {
        return R.string.dialog_positive;
    }

    @Override
    int getTitleResId() {
        return R.string.min_version_error_title;
    }
}
