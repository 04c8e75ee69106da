/*
 * Binds the grid list-item layout to typed view references. Both inflate methods build the view
 * tree from the grid layout resource and pass its root to bind. bind finds each required child by
 * id, wraps the two title includes in their own bindings, and builds the holder. Callers then use
 * the public final fields to reach the badges, player view, thumbnail, play button and cover, and
 * getRoot for the root. If any required child is missing, bind throws before any holder exists.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.videoPlayer.LightVideoPlayerView;
import com.zendevia.player.common.widget.adbadge.AdBadgeView;
import com.zendevia.player.common.widget.livebadge.LiveBadgeView;
import com.zendevia.uikit.FireworkImageView;
import com.zendevia.videofeed.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once, from a single inflated tree, and is never reassigned, so a fresh tree
 * needs a fresh binding rather than reuse of this one.
 */
public final class FwVideoFeedListItemGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBadgeView adBadge;

  @NonNull
  public final FwVideoFeedLayoutTitleBinding includeStackedTitle;

  @NonNull
  public final FwVideoFeedLayoutTitleBinding includeTitle;

  @NonNull
  public final LiveBadgeView liveBadge;

  /**
   * This is the same object as rootView and getRoot(), not a separate child, so a change made
   * through one of the three affects the same view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View pipCover;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LightVideoPlayerView playerView;

  @NonNull
  public final FireworkImageView thumbnail;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private FwVideoFeedListItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBadgeView adBadge,
      @NonNull FwVideoFeedLayoutTitleBinding includeStackedTitle,
      @NonNull FwVideoFeedLayoutTitleBinding includeTitle, @NonNull LiveBadgeView liveBadge,
      @NonNull ConstraintLayout parentLayout, @NonNull View pipCover,
      @NonNull ImageView playButton, @NonNull LightVideoPlayerView playerView,
      @NonNull FireworkImageView thumbnail) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.includeStackedTitle = includeStackedTitle;
    this.includeTitle = includeTitle;
    this.liveBadge = liveBadge;
    this.parentLayout = parentLayout;
    this.pipCover = pipCover;
    this.playButton = playButton;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedListItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes get no parent-derived layout
    // params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedListItemGridBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but always false. This lets it derive layout params from parent
    // while still returning the inflated root, which bind needs. With true it would return parent
    // itself. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fw_video_feed__list_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedListItemGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is absent.
    int id;
    // id is set before each lookup in a fixed order, so after a break it names exactly the view
    // that failed. For example, if ad_badge is found but include_stacked_title is not, the message
    // names include_stacked_title and the later views are never searched.
    missingId: {
      id = R.id.ad_badge;
      // If a child has a matching id but a different view type, this cast throws
      // ClassCastException instead of the missing-view exception below.
      AdBadgeView adBadge = (AdBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.include_stacked_title;
      View includeStackedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeStackedTitle == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception thrown while binding the included title
      // layout leaves this method unchanged.
      FwVideoFeedLayoutTitleBinding binding_includeStackedTitle = FwVideoFeedLayoutTitleBinding.bind(includeStackedTitle);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      FwVideoFeedLayoutTitleBinding binding_includeTitle = FwVideoFeedLayoutTitleBinding.bind(includeTitle);

      id = R.id.live_badge;
      LiveBadgeView liveBadge = (LiveBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      // The root is itself the parent layout, so no lookup is needed. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here, before the remaining children are
      // checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pip_cover;
      View pipCover = ViewBindings.findChildViewById(rootView, id);
      if (pipCover == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      LightVideoPlayerView playerView = (LightVideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      FireworkImageView thumbnail = (FireworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The same root object is passed both as
      // rootView and as parentLayout.
      return new FwVideoFeedListItemGridBinding((ConstraintLayout) rootView, adBadge,
          binding_includeStackedTitle, binding_includeTitle, liveBadge, parentLayout, pipCover,
          playButton, playerView, thumbnail);
    }
    // Converts the numeric id of the failed lookup into its resource name, so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
