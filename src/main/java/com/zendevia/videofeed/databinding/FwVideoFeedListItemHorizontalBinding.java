/*
 * Binds the horizontal list-item layout to typed view references. It has the same field set,
 * lookup order and failure handling as the grid item binding, and differs only in the layout
 * resource it inflates. inflate builds the tree and hands its root to bind. bind resolves every
 * required child, binds both title includes through their own binding type, and returns a holder.
 * Callers read the views from its public final fields. If any required child is absent, bind
 * throws and no holder is created.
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
 * The holder keeps fixed references into one inflated tree. Re-inflating the layout requires
 * calling bind again.
 */
public final class FwVideoFeedListItemHorizontalBinding {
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
   * parentLayout refers to the root view itself. It is kept as a second field next to the private
   * rootView.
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
   * The constructor is reachable only through bind, so every reference it stores has already been
   * looked up and checked.
   */
  private FwVideoFeedListItemHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static FwVideoFeedListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. The root view is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not the parent. Attaching
    // happens by hand below. Callers passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fw_video_feed__list_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedListItemHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is absent.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code with id still
    // holding the failing resource. The first absent view in this order is the one reported, even
    // when several are missing.
    missingId: {
      id = R.id.ad_badge;
      // A view found under this id but of another class causes a ClassCastException rather than
      // the missing-view error.
      AdBadgeView adBadge = (AdBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.include_stacked_title;
      View includeStackedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeStackedTitle == null) {
        break missingId;
      }
      // Exceptions from binding the included title layout are not caught and reach the caller
      // directly.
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

      // The cast does not search the tree. It fails with ClassCastException when the inflated root
      // is not a ConstraintLayout.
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

      // The block only gets here after the last lookup passes. The root is handed over twice, as
      // rootView and as parentLayout.
      return new FwVideoFeedListItemHorizontalBinding((ConstraintLayout) rootView, adBadge,
          binding_includeStackedTitle, binding_includeTitle, liveBadge, parentLayout, pipCover,
          playButton, playerView, thumbnail);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
