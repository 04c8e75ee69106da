/*
 * Wraps the fw_livestream_player__enter_livestream layout, a FrameLayout root with one required
 * AppCompatTextView, tapToEnter. inflate builds the tree and always finishes in bind, which
 * returns the holder only when that child is found.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerEnterLivestreamBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView tapToEnter;

    private FwLivestreamPlayerEnterLivestreamBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tapToEnter
    ) {
        this.rootView = rootView;
        this.tapToEnter = tapToEnter;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerEnterLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerEnterLivestreamBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Returning the layout's root needs attach set to false; attaching, when requested,
        // happens through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.fw_livestream_player__enter_livestream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerEnterLivestreamBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // With a single required view, reaching the throw below always means tapToEnter is absent,
        // and the message names R.id.tapToEnter.
        missingId: {
            id = R.id.tapToEnter;
            // A view with this id but another class fails this cast with ClassCastException, not
            // the missing-view error.
            AppCompatTextView tapToEnter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tapToEnter == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; otherwise this cast throws
            // ClassCastException.
            return new FwLivestreamPlayerEnterLivestreamBinding((FrameLayout) rootView, tapToEnter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
