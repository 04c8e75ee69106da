/*
 * Wraps an inflated replay-player layout and holds a typed reference to each named child view, so
 * a fragment can reach them without repeated lookups. A caller either inflates the layout through
 * inflate, which hands the new view to bind, or passes an already inflated root straight to bind.
 * bind looks up every child by id in a fixed order and wraps the title bar and previous/next
 * sections in their own binding objects. Only then does it build the instance, so every public
 * field is set once and is non-null afterwards. If any required child is absent, no instance is
 * created and bind throws with that child's resource name.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.playpause.PlayPauseView;
import com.zendevia.player.common.widget.subtitle.SubtitleView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation.PollViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView;
import com.zendevia.shopping.view.ShoppingOverlay;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only by bind, through the private constructor. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
public final class FwLivestreamPlayerFragmentReplayV2Binding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied root to ConstraintLayout, so
   * a root of any other type fails there with a ClassCastException.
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
  public final ConstraintLayout container;

  @NonNull
  public final GiveawayView giveawayView;

  /**
   * A layout helper held like the visible widgets; bind requires it to exist just as it does the
   * others.
   */
  @NonNull
  public final Guideline guideline50PercentWidth;

  @NonNull
  public final LinearLayout headerViewContainer;

  @NonNull
  public final HighlightProductsViewV2 highlightProducts;

  @NonNull
  public final AppCompatImageView icPollMini;

  @NonNull
  public final AppCompatImageView icQuestionMini;

  @NonNull
  public final LinkView linkHeaderView;

  @NonNull
  public final ChatMessageViewV2 messageListView;

  @NonNull
  public final PinMessageViewV2 pinnedMessage;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  @NonNull
  public final AppCompatTextView pollMiniTitle;

  @NonNull
  public final ConstraintLayout pollMiniView;

  @NonNull
  public final PollViewV2 pollView;

  @NonNull
  public final AppCompatTextView questionMiniTitle;

  @NonNull
  public final ConstraintLayout questionMiniView;

  @NonNull
  public final QuestionViewV2 questionView;

  @NonNull
  public final SeekBarView replaySeekBar;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  @NonNull
  public final ImageView btnShoppingBag;

  @NonNull
  public final ShowroomGatewayView showroomGatewayView;

  @NonNull
  public final SubtitleView subtitleView;

  /**
   * Not a view but a nested binding built from the child with id title_bar, giving access to that
   * section's own children.
   */
  @NonNull
  public final FwLivestreamPlayerLayoutTitleBarV2Binding titleBar;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  /**
   * Nested binding built from the child with id previous_next_video_layout; its own bind runs
   * before the remaining lookups in this class.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller adds it to a container later.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced for addView.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the attach step to the explicit addView below. Inflating with
    // attachToRoot true would return parent rather than the new layout root.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_replay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup happens here, so inflating a layout that lacks any required id throws from this
    // call.
    return bind(root);
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only stores the references. The argument order differs from the field declaration order, so
   * calls must follow this parameter list, not the field list.
   */
  private FwLivestreamPlayerFragmentReplayV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AnnouncementView announcement, @NonNull LinearLayout bottomContainer,
      @NonNull PlayPauseView btnPlayPause, @NonNull ImageView btnShoppingBag, @NonNull ConstraintLayout container,
      @NonNull GiveawayView giveawayView, @NonNull Guideline guideline50PercentWidth,
      @NonNull LinearLayout headerViewContainer, @NonNull HighlightProductsViewV2 highlightProducts,
      @NonNull AppCompatImageView icPollMini, @NonNull AppCompatImageView icQuestionMini,
      @NonNull LinkView linkHeaderView, @NonNull ChatMessageViewV2 messageListView,
      @NonNull PinMessageViewV2 pinnedMessage, @NonNull PipAwareConstraintLayout pipAwareContainer,
      @NonNull AppCompatTextView pollMiniTitle, @NonNull ConstraintLayout pollMiniView,
      @NonNull PollViewV2 pollView, @NonNull AppCompatTextView questionMiniTitle,
      @NonNull ConstraintLayout questionMiniView, @NonNull QuestionViewV2 questionView,
      @NonNull SeekBarView replaySeekBar, @NonNull ShoppingOverlay shoppingOverlay,
      @NonNull ShowroomGatewayView showroomGatewayView, @NonNull SubtitleView subtitleView,
      @NonNull FwLivestreamPlayerLayoutTitleBarV2Binding titleBar, @NonNull Barrier topBarrier,
      @NonNull VideoPlayerView videoPlayerView, @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.bottomContainer = bottomContainer;
    this.btnPlayPause = btnPlayPause;
    this.btnShoppingBag = btnShoppingBag;
    this.container = container;
    this.giveawayView = giveawayView;
    this.guideline50PercentWidth = guideline50PercentWidth;
    this.headerViewContainer = headerViewContainer;
    this.highlightProducts = highlightProducts;
    this.icPollMini = icPollMini;
    this.icQuestionMini = icQuestionMini;
    this.linkHeaderView = linkHeaderView;
    this.messageListView = messageListView;
    this.pinnedMessage = pinnedMessage;
    this.pipAwareContainer = pipAwareContainer;
    this.pollMiniTitle = pollMiniTitle;
    this.pollMiniView = pollMiniView;
    this.pollView = pollView;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.questionMiniTitle = questionMiniTitle;
    this.questionMiniView = questionMiniView;
    this.questionView = questionView;
    this.replaySeekBar = replaySeekBar;
    this.shoppingOverlay = shoppingOverlay;
    this.showroomGatewayView = showroomGatewayView;
    this.subtitleView = subtitleView;
    this.titleBar = titleBar;
    this.topBarrier = topBarrier;
    this.videoPlayerView = videoPlayerView;
  }

  /**
   * Looks up each required child among rootView's descendants, in the order the ids appear below.
   * The first lookup that returns null ends the search, so only one missing id is reported even if
   * several are absent. A view that exists under an id but has another class fails its cast with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the error code below, where id still holds
    // the id that failed. Example: if announcement through pollView are all found but
    // previous_next_video_layout is not, id equals R.id.previous_next_video_layout when the block
    // exits.
    missingId: {
      id = R.id.announcement;
      AnnouncementView announcement = (AnnouncementView) ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      PlayPauseView btnPlayPause = (PlayPauseView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_shopping_bag;
      ImageView btnShoppingBag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingBag == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.giveawayView;
      GiveawayView giveawayView = (GiveawayView) ViewBindings.findChildViewById(rootView, id);
      if (giveawayView == null) {
        break missingId;
      }

      id = R.id.guideline_50_percent_width;
      Guideline guideline50PercentWidth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentWidth == null) {
        break missingId;
      }

      id = R.id.header_view_container;
      LinearLayout headerViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      id = R.id.highlight_products;
      HighlightProductsViewV2 highlightProducts = (HighlightProductsViewV2) ViewBindings.findChildViewById(rootView, id);
      if (highlightProducts == null) {
        break missingId;
      }

      id = R.id.ic_poll_mini;
      AppCompatImageView icPollMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icPollMini == null) {
        break missingId;
      }

      id = R.id.ic_question_mini;
      AppCompatImageView icQuestionMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icQuestionMini == null) {
        break missingId;
      }

      id = R.id.link_header_view;
      LinkView linkHeaderView = (LinkView) ViewBindings.findChildViewById(rootView, id);
      if (linkHeaderView == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      ChatMessageViewV2 messageListView = (ChatMessageViewV2) ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.pinned_message;
      PinMessageViewV2 pinnedMessage = (PinMessageViewV2) ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessage == null) {
        break missingId;
      }

      id = R.id.pip_aware_container;
      PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pipAwareContainer == null) {
        break missingId;
      }

      id = R.id.poll_mini_title;
      AppCompatTextView pollMiniTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pollMiniTitle == null) {
        break missingId;
      }

      id = R.id.poll_mini_view;
      ConstraintLayout pollMiniView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pollMiniView == null) {
        break missingId;
      }

      id = R.id.pollView;
      PollViewV2 pollView = (PollViewV2) ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.previous_next_video_layout;
      // Kept as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View previousNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextLayout == null) {
        break missingId;
      }

      // Binding the section here means its own child lookups run before the remaining ids below
      // are checked.
      FwPlayerCommonNextPreviousVideoBinding bindPrevNext = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextLayout);

      id = R.id.question_mini_title;
      AppCompatTextView questionMiniTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionMiniTitle == null) {
        break missingId;
      }

      id = R.id.question_mini_view;
      ConstraintLayout questionMiniView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionMiniView == null) {
        break missingId;
      }

      id = R.id.questionView;
      QuestionViewV2 questionView = (QuestionViewV2) ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.replay_seek_bar;
      SeekBarView replaySeekBar = (SeekBarView) ViewBindings.findChildViewById(rootView, id);
      if (replaySeekBar == null) {
        break missingId;
      }

      id = R.id.shopping_overlay;
      ShoppingOverlay shoppingOverlay = (ShoppingOverlay) ViewBindings.findChildViewById(rootView, id);
      if (shoppingOverlay == null) {
        break missingId;
      }

      id = R.id.showroomGatewayView;
      ShowroomGatewayView showroomGatewayView = (ShowroomGatewayView) ViewBindings.findChildViewById(rootView, id);
      if (showroomGatewayView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Same pattern as the previous/next section: the raw child is wrapped, and the wrapper, not
      // the view, is what the titleBar field holds.
      FwLivestreamPlayerLayoutTitleBarV2Binding binding_titleBar = FwLivestreamPlayerLayoutTitleBarV2Binding.bind(titleBar);

      id = R.id.topBarrier;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the two nested bindings go in as the titleBar and
      // previousNextVideoLayout arguments.
      return new FwLivestreamPlayerFragmentReplayV2Binding((ConstraintLayout) rootView, announcement,
          bottomContainer, btnPlayPause, btnShoppingBag, container, giveawayView,
          guideline50PercentWidth, headerViewContainer, highlightProducts, icPollMini,
          icQuestionMini, linkHeaderView, messageListView, pinnedMessage, pipAwareContainer,
          pollMiniTitle, pollMiniView, pollView, questionMiniTitle, questionMiniView, questionView,
          replaySeekBar, shoppingOverlay, showroomGatewayView,
          subtitleView, binding_titleBar, topBarrier, videoPlayerView, bindPrevNext);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/pollView when that lookup failed. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that probe a layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
