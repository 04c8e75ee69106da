/*
 * Wraps the inflated replay screen layout and gives callers typed references to its twenty
 * required children: playback controls, seek bar, subtitles, chat and pinned message, poll,
 * announcement, product highlights, shopping widgets, layout guidelines and two included sections.
 * inflate inflates the layout and hands the root to bind. bind resolves the children in a fixed
 * order and builds the object only when every one is found, so every field is non-null once an
 * instance exists. If any child is missing, bind throws a NullPointerException naming the first
 * missing id, and no object is returned. The title bar and previous/next sections are wrapped in
 * nested binding classes.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.playpause.PlayPauseView;
import com.zendevia.player.common.widget.poll.presentation.PollView;
import com.zendevia.player.common.widget.subtitle.SubtitleView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView;
import com.zendevia.shopping.view.ShoppingOverlay;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means instances come only from bind. Final fields keep each reference
 * tied to the view found at bind time.
 */
public final class FwLivestreamPlayerFragmentReplayBinding {
  /**
   * The same view passed to bind, so bind's cast requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnouncementView announcement;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final PlayPauseView btnPlayPause;

  @NonNull
  public final ImageView btnShoppingBag;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are required children like any other view, so a layout without one fails bind.
   * Exposing them lets callers read or move their positions at runtime.
   */
  @NonNull
  public final Guideline guideline50PercentHeight;

  @NonNull
  public final Guideline guideline50PercentWidth;

  @NonNull
  public final Guideline guideline70PercentHeight;

  @NonNull
  public final HighlightProductsView highlightProducts;

  @NonNull
  public final ChatMessagesView messageListView;

  @NonNull
  public final PinMessageView pinnedMessage;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  @NonNull
  public final PollView pollView;

  /**
   * A nested binding over the included previous/next section, not the included view itself.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  @NonNull
  public final SeekBarView replaySeekBar;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  @NonNull
  public final ShowroomGatewayView showroomGatewayView;

  @NonNull
  public final SubtitleView subtitleView;

  /**
   * Uses this package's own title bar binding, not the common one the trailer binding uses, so the
   * two screens' title bars expose different child sets.
   */
  @NonNull
  public final FwLivestreamPlayerLayoutTitleBarBinding titleBar;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  /**
   * Only bind calls this, and only after confirming every argument was found. The rootView
   * argument is already cast to ConstraintLayout.
   */
  private FwLivestreamPlayerFragmentReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnouncementView announcement, @NonNull LinearLayout bottomContainer,
      @NonNull PlayPauseView btnPlayPause, @NonNull ImageView btnShoppingBag,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline50PercentHeight,
      @NonNull Guideline guideline50PercentWidth, @NonNull Guideline guideline70PercentHeight,
      @NonNull HighlightProductsView highlightProducts, @NonNull ChatMessagesView messageListView,
      @NonNull PinMessageView pinnedMessage, @NonNull PipAwareConstraintLayout pipAwareContainer,
      @NonNull PollView pollView,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull SeekBarView replaySeekBar, @NonNull ShoppingOverlay shoppingOverlay,
      @NonNull ShowroomGatewayView showroomGatewayView, @NonNull SubtitleView subtitleView,
      @NonNull FwLivestreamPlayerLayoutTitleBarBinding titleBar,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.bottomContainer = bottomContainer;
    this.btnPlayPause = btnPlayPause;
    this.btnShoppingBag = btnShoppingBag;
    this.container = container;
    this.guideline50PercentHeight = guideline50PercentHeight;
    this.guideline50PercentWidth = guideline50PercentWidth;
    this.guideline70PercentHeight = guideline70PercentHeight;
    this.highlightProducts = highlightProducts;
    this.messageListView = messageListView;
    this.pinnedMessage = pinnedMessage;
    this.pipAwareContainer = pipAwareContainer;
    this.pollView = pollView;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.replaySeekBar = replaySeekBar;
    this.shoppingOverlay = shoppingOverlay;
    this.showroomGatewayView = showroomGatewayView;
    this.subtitleView = subtitleView;
    this.titleBar = titleBar;
    this.videoPlayerView = videoPlayerView;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentReplayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is supplied. The parent still provides layout
    // params, and attaching is done by hand below, so root is always the layout's own root view
    // and not the parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_replay, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several children are missing. Only the first
   * one in this sequence ever appears in the exception.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.announcement;
      AnnouncementView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      PlayPauseView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_shopping_bag;
      ImageView btnShoppingBag = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingBag == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The three guidelines are looked up consecutively, so a layout that drops the first reports
      // guideline_50_percent_height even if the other two are also gone.
      id = R.id.guideline_50_percent_height;
      Guideline guideline50PercentHeight = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentHeight == null) {
        break missingId;
      }

      id = R.id.guideline_50_percent_width;
      Guideline guideline50PercentWidth = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentWidth == null) {
        break missingId;
      }

      id = R.id.guideline_70_percent_height;
      Guideline guideline70PercentHeight = ViewBindings.findChildViewById(rootView, id);
      if (guideline70PercentHeight == null) {
        break missingId;
      }

      id = R.id.highlight_products;
      HighlightProductsView highlightProducts = ViewBindings.findChildViewById(rootView, id);
      if (highlightProducts == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      ChatMessagesView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.pinned_message;
      PinMessageView pinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessage == null) {
        break missingId;
      }

      id = R.id.pip_aware_container;
      PipAwareConstraintLayout pipAwareContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipAwareContainer == null) {
        break missingId;
      }

      id = R.id.pollView;
      PollView pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.previous_next_video_layout;
      View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextVideoLayout == null) {
        break missingId;
      }
      // Binding the included view immediately passes checking of its inner children to the nested
      // binding, before replay_seek_bar and the later ids are looked up.
      FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

      id = R.id.replay_seek_bar;
      SeekBarView replaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (replaySeekBar == null) {
        break missingId;
      }

      id = R.id.shopping_overlay;
      ShoppingOverlay shoppingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shoppingOverlay == null) {
        break missingId;
      }

      id = R.id.showroomGatewayView;
      ShowroomGatewayView showroomGatewayView = ViewBindings.findChildViewById(rootView, id);
      if (showroomGatewayView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Same pattern as the previous/next section: the found view is passed on to its own binding,
      // and that binding is what gets stored.
      FwLivestreamPlayerLayoutTitleBarBinding binding_titleBar = FwLivestreamPlayerLayoutTitleBarBinding.bind(titleBar);

      id = R.id.video_player_view;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast happens here, so a
      // non-ConstraintLayout root fails only after every child was found.
      return new FwLivestreamPlayerFragmentReplayBinding((ConstraintLayout) rootView, announcement,
          bottomContainer, btnPlayPause, btnShoppingBag, container, guideline50PercentHeight,
          guideline50PercentWidth, guideline70PercentHeight, highlightProducts, messageListView,
          pinnedMessage, pipAwareContainer, pollView, binding_previousNextVideoLayout,
          replaySeekBar, shoppingOverlay, showroomGatewayView, subtitleView, binding_titleBar,
          videoPlayerView);
    }
    // id keeps the value assigned just before the failed lookup. For example, if pollView is
    // absent, id equals R.id.pollView, lookups after it never run, and getResourceName yields a
    // package:id/pollView style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
