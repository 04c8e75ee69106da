/*
 * Wraps the views of the fw_player_pager__widget_video_pager layout in one holder. Both inflate
 * overloads build the view tree from that layout and pass its root to bind, which looks up the
 * pager and progress children by id and fails fast if either is absent. Callers then read the
 * ConstraintLayout root through getRoot and the two children through public final fields whose
 * references never change after construction.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zendevia.player.pager.R;
import com.zendevia.uikit.widget.FwProgressBar;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerPagerWidgetVideoPagerBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FwProgressBar progress;

    private FwPlayerPagerWidgetVideoPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 pager,
            @NonNull FwProgressBar progress
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.progress = progress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwPlayerPagerWidgetVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent without attaching; the root stays detached and gets no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwPlayerPagerWidgetVideoPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes the inflater return the layout's own root instead of parent, which
        // is the view bind expects; parent only lends layout params here. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fw_player_pager__widget_video_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwPlayerPagerWidgetVideoPagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.progress;
            FwProgressBar progress = (FwProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new FwPlayerPagerWidgetVideoPagerBinding((ConstraintLayout) rootView, pager, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
