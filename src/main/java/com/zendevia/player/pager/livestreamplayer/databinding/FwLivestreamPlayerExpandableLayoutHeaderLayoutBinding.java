/*
 * Binds the header row of the fw_livestream_player__expandable_layout_header_layout layout: an
 * AppCompatImageView and an AppCompatTextView under a LinearLayout root. inflate creates the tree,
 * bind finds both children by id and builds the holder, and getRoot exposes the LinearLayout.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;

    private FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    /**
     * @return content root view
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent without attaching; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attaching at inflate time returns this layout's root instead of parent; the addView
        // below attaches it on request and needs parent to be non-null.
        View root = inflater.inflate(
                R.layout.fw_livestream_player__expandable_layout_header_layout,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // These ids come from android.R, not the module's R, so the layout must use the
            // framework ids icon and title; a missing one is reported with an android:id/ name.
            id = android.R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = android.R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FwLivestreamPlayerExpandableLayoutHeaderLayoutBinding((LinearLayout) rootView, icon,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
