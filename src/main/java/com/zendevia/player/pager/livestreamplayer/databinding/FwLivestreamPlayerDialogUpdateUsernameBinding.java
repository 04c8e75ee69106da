/*
 * Holds the username dialog views of the fw_livestream_player__dialog_update_username layout:
 * cancel and save AppCompatButtons, an EditText and an error TextView under a LinearLayout root.
 * inflate creates the tree and passes the root to bind, which checks every child by id and
 * constructs the holder only when all four exist; the fields are final, so one holder always
 * points at the same view instances.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerDialogUpdateUsernameBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final TextView tvError;

    private FwLivestreamPlayerDialogUpdateUsernameBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnSave,
            @NonNull EditText etUsername,
            @NonNull TextView tvError
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etUsername = etUsername;
        this.tvError = tvError;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerDialogUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root has no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerDialogUpdateUsernameBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the dialog's own root; parent, if given, only
        // supplies layout params, and attaching waits for the addView below, which throws on a
        // null parent.
        View root = inflater.inflate(
                R.layout.fw_livestream_player__dialog_update_username,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerDialogUpdateUsernameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks go btnCancel, btnSave, etUsername, tvError; e.g. a layout lacking both etUsername
        // and tvError reports only etUsername, since the block is left at the first null.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatButton btnSave = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etUsername;
            EditText etUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException here.
            return new FwLivestreamPlayerDialogUpdateUsernameBinding((LinearLayout) rootView, btnCancel,
                    btnSave, etUsername, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
