/*
 * Holds the views of the fw_livestream_player__fragment_completed layout under a ConstraintLayout
 * root: eleven required children, including three Guidelines, a PipAwareConstraintLayout, an
 * EndBadgeLogoView and a FireworkImageView. One child, previous_next_video_layout, is stored not
 * as a View but as a nested FwPlayerCommonNextPreviousVideoBinding built from it. inflate creates
 * the tree and passes its root to bind, which resolves every child in a fixed order and builds the
 * holder only when all are present.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.uikit.FireworkImageView;
import com.zendevia.uikit.widget.EndBadgeLogoView;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerFragmentCompletedBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Kept as a plain View, so bind needs no cast and accepts any view class carrying the
     * blurlayer id.
     */
    @NonNull
    public final View blurlayer;
    @NonNull
    public final AppCompatTextView centerHint;
    @NonNull
    public final Guideline endPaddingGuideline;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final EndBadgeLogoView liveEndBadge;
    @NonNull
    public final AppCompatTextView logoHint;
    @NonNull
    public final PipAwareConstraintLayout pipAwareContainer;
    /**
     * Holds the nested binding built by FwPlayerCommonNextPreviousVideoBinding.bind from the
     * previous_next_video_layout view, not that view itself.
     */
    @NonNull
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;
    @NonNull
    public final Guideline startLabelGuideline;
    @NonNull
    public final Guideline startPaddingGuideline;
    @NonNull
    public final FireworkImageView thumbnail;

    private FwLivestreamPlayerFragmentCompletedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View blurlayer,
            @NonNull AppCompatTextView centerHint,
            @NonNull Guideline endPaddingGuideline,
            @NonNull ImageView imgClose,
            @NonNull EndBadgeLogoView liveEndBadge,
            @NonNull AppCompatTextView logoHint,
            @NonNull PipAwareConstraintLayout pipAwareContainer,
            @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
            @NonNull Guideline startLabelGuideline,
            @NonNull Guideline startPaddingGuideline,
            @NonNull FireworkImageView thumbnail
    ) {
        this.rootView = rootView;
        this.blurlayer = blurlayer;
        this.centerHint = centerHint;
        this.endPaddingGuideline = endPaddingGuideline;
        this.imgClose = imgClose;
        this.liveEndBadge = liveEndBadge;
        this.logoHint = logoHint;
        this.pipAwareContainer = pipAwareContainer;
        this.previousNextVideoLayout = previousNextVideoLayout;
        this.startLabelGuideline = startLabelGuideline;
        this.startPaddingGuideline = startPaddingGuideline;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerFragmentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerFragmentCompletedBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // With attach false the inflater returns the fragment layout's root rather than parent,
        // which bind requires; addView attaches it afterwards on request and throws for a null
        // parent.
        View root = inflater.inflate(R.layout.fw_livestream_player__fragment_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerFragmentCompletedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Eleven lookups in the order blurlayer, center_hint, end_padding_guideline, img_close,
        // live_end_badge, logo_hint, pip_aware_container, previous_next_video_layout,
        // start_label_guideline, start_padding_guideline, thumbnail; the first null leaves the
        // block with id naming it.
        missingId: {
            id = R.id.blurlayer;
            View blurlayer = ViewBindings.findChildViewById(rootView, id);
            if (blurlayer == null) {
                break missingId;
            }

            id = R.id.center_hint;
            AppCompatTextView centerHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (centerHint == null) {
                break missingId;
            }

            id = R.id.end_padding_guideline;
            // A Guideline only positions siblings and draws nothing, yet it is still required: if
            // absent, bind throws as for any other child.
            Guideline endPaddingGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endPaddingGuideline == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.live_end_badge;
            EndBadgeLogoView liveEndBadge = (EndBadgeLogoView) ViewBindings.findChildViewById(rootView, id);
            if (liveEndBadge == null) {
                break missingId;
            }

            id = R.id.logo_hint;
            AppCompatTextView logoHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (logoHint == null) {
                break missingId;
            }

            id = R.id.pip_aware_container;
            PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (pipAwareContainer == null) {
                break missingId;
            }

            id = R.id.previous_next_video_layout;
            // Fetched as a plain View so the null check runs before the nested bind receives it.
            View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (previousNextVideoLayout == null) {
                break missingId;
            }
            // Runs before the two start guidelines and thumbnail are checked, and nothing here
            // catches its exceptions, so a failure inside it surfaces before those later ids are
            // looked at.
            FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

            id = R.id.start_label_guideline;
            Guideline startLabelGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startLabelGuideline == null) {
                break missingId;
            }

            id = R.id.start_padding_guideline;
            Guideline startPaddingGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startPaddingGuideline == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            // A view with this id of a class other than FireworkImageView throws
            // ClassCastException instead of the missing-view error.
            FireworkImageView thumbnail = (FireworkImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // Constructor arguments follow field declaration order, and the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FwLivestreamPlayerFragmentCompletedBinding((ConstraintLayout) rootView, blurlayer,
                    centerHint, endPaddingGuideline, imgClose, liveEndBadge, logoHint,
                    pipAwareContainer, binding_previousNextVideoLayout, startLabelGuideline,
                    startPaddingGuideline, thumbnail);
        }
        // Example: a root holding all but thumbnail passes ten checks, so id is R.id.thumbnail
        // when the block is left and the message ends with id/thumbnail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
