/*
 * Wraps the inflated livestream trailer layout and gives callers typed references to its play
 * button, countdown, call-to-action button, product cards, shopping overlay, video player and two
 * included sections. Both inflate overloads end in bind, which looks up each child by id and
 * builds the object only when every lookup succeeds, so every public field is set once and is
 * non-null afterwards. A missing child stops bind with a NullPointerException that names the first
 * absent id. The title bar and previous/next sections are wrapped in their own binding classes
 * rather than exposed as plain views.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.cta.FwCtaButtonView;
import com.zendevia.player.common.databinding.FwPlayerCommonLayoutTitleBarBinding;
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.playpause.PlayButtonView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown.CountDownView;
import com.zendevia.shopping.view.ShoppingOverlay;
import com.zendevia.shopping.view.productcards.ProductCardsView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, because the constructor is private, and all fields are final,
 * so the view references cannot be swapped after creation.
 */
public final class FwLivestreamPlayerFragmentLivestreamTrailerBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, so a layout whose root is another type
   * fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayButtonView btnPlayPause;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final FwCtaButtonView ctaButton;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  /**
   * Holds a binding over an included section rather than a view, and that section's own children
   * are reached through it.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  @NonNull
  public final ProductCardsView productCardsView;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  /**
   * Typed with the common player title bar binding, unlike the replay binding, which uses this
   * module's own title bar binding.
   */
  @NonNull
  public final FwPlayerCommonLayoutTitleBarBinding titleBar;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private FwLivestreamPlayerFragmentLivestreamTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayButtonView btnPlayPause, @NonNull ConstraintLayout container,
      @NonNull CountDownView countDown, @NonNull FwCtaButtonView ctaButton,
      @NonNull PipAwareConstraintLayout pipAwareContainer,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull ProductCardsView productCardsView, @NonNull ShoppingOverlay shoppingOverlay,
      @NonNull FwPlayerCommonLayoutTitleBarBinding titleBar,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.container = container;
    this.countDown = countDown;
    this.ctaButton = ctaButton;
    this.pipAwareContainer = pipAwareContainer;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.productCardsView = productCardsView;
    this.shoppingOverlay = shoppingOverlay;
    this.titleBar = titleBar;
    this.videoPlayerView = videoPlayerView;
  }

  /**
   * Returns the same view bind received, which is the view to add to a hierarchy or return as a
   * fragment's content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentLivestreamTrailerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentLivestreamTrailerBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if given, still supplies layout params, while
    // attaching is done separately below so that root stays the layout's own root and not the
    // parent that LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_livestream_trailer, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentLivestreamTrailerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_play_pause;
      PlayButtonView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countDown;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.cta_button;
      FwCtaButtonView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.pip_aware_container;
      PipAwareConstraintLayout pipAwareContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipAwareContainer == null) {
        break missingId;
      }

      id = R.id.previous_next_video_layout;
      View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextVideoLayout == null) {
        break missingId;
      }
      // The included view is bound straight after it is found, so checking its inner children is
      // left to the nested binding before the remaining lookups here run.
      FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

      id = R.id.productCardsView;
      ProductCardsView productCardsView = ViewBindings.findChildViewById(rootView, id);
      if (productCardsView == null) {
        break missingId;
      }

      id = R.id.shopping_overlay;
      ShoppingOverlay shoppingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shoppingOverlay == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      FwPlayerCommonLayoutTitleBarBinding binding_titleBar = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);

      id = R.id.video_player_view;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, and only then is rootView cast.
      return new FwLivestreamPlayerFragmentLivestreamTrailerBinding((ConstraintLayout) rootView,
          btnPlayPause, container, countDown, ctaButton, pipAwareContainer,
          binding_previousNextVideoLayout, productCardsView, shoppingOverlay, binding_titleBar,
          videoPlayerView);
    }
    // id still holds the last id tried, which is the missing one. For example, if countDown is
    // absent, lookups stop at R.id.countDown and the message ends with that resource's name in
    // package:id/countDown form, and later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
