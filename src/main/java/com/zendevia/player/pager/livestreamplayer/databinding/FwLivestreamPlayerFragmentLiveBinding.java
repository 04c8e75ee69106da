/*
 * Holds typed references to the views of the live-stream player layout, so callers reach each
 * child without repeated lookups. An instance is created either through inflate, which inflates
 * the layout resource and passes the new root to bind, or by calling bind directly on a root that
 * already exists. bind searches for each required child by id in a fixed order and wraps the two
 * included sub-layouts in their own binding objects. It then hands every result to the private
 * constructor. If any lookup comes back null, the search stops at that id and a
 * NullPointerException naming the resource is thrown, so a returned instance always has every view
 * it looked up.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.widget.poll.presentation.PollView;
import com.zendevia.player.common.widget.question.presentation.QuestionView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.live.LivestreamPlayerView;
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.PausedView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.enter.EnterLivestreamView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.shopping.ShoppingBagView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.transcription.LiveTranscriptionView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameView;
import com.zendevia.shopping.view.ShoppingOverlay;

/**
 * Implementing ViewBinding lets generic code take the top view through getRoot without knowing the
 * layout. Each field is final and is assigned once in the constructor, so a binding keeps pointing
 * at the same view objects for its whole life.
 */
public final class FwLivestreamPlayerFragmentLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnouncementView announcement;

  /**
   * A ConstraintLayout helper that places itself relative to the views it references. Other
   * children can be constrained to it, but it draws nothing of its own.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final EnterLivestreamView btnEnterLivestream;

  @NonNull
  public final ChatInputView chatInput;

  /**
   * This is a child view found under the root by the id container. It is not the root itself,
   * which is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojisView emojisView;

  /**
   * The three guidelines are ConstraintLayout anchors that other views are constrained against.
   * They are stored here so code can read or move them, but they never appear on screen.
   */
  @NonNull
  public final Guideline guideline50PercentHeight;

  @NonNull
  public final Guideline guideline50PercentWidth;

  @NonNull
  public final Guideline guideline70PercentHeight;

  @NonNull
  public final HeartView heart;

  @NonNull
  public final HighlightProductsView highlightProducts;

  @NonNull
  public final View keyboardTouchCatcher;

  @NonNull
  public final LiveTranscriptionView liveTranscriptionView;

  @NonNull
  public final LivestreamPlayerView livestreamPlayerView;

  @NonNull
  public final ChatMessagesView messageListView;

  @NonNull
  public final PausedView pausedView;

  @NonNull
  public final PinMessageView pinnedMessage;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  @NonNull
  public final PollView pollView;

  /**
   * Holds a nested binding object rather than a view. Its own views are reached through that
   * binding's fields, and the included layout's top view is reached through its getRoot.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  @NonNull
  public final QuestionView questionView;

  @NonNull
  public final ShoppingBagView shoppingBag;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  @NonNull
  public final ShowroomGatewayView showroomGatewayView;

  /**
   * Like previousNextVideoLayout, this is a nested binding built from the included title bar view,
   * not the view itself.
   */
  @NonNull
  public final FwLivestreamPlayerLayoutTitleBarBinding titleBar;

  @NonNull
  public final UpdateUsernameView updateUsername;

  /**
   * The constructor is private, so bind is the only way in. Every argument therefore arrives
   * non-null after bind's checks, and the constructor only stores them.
   */
  private FwLivestreamPlayerFragmentLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnouncementView announcement, @NonNull Barrier bottomBarrier,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull LinearLayout bottomContainer,
      @NonNull EnterLivestreamView btnEnterLivestream, @NonNull ChatInputView chatInput,
      @NonNull ConstraintLayout container, @NonNull EmojisView emojisView,
      @NonNull Guideline guideline50PercentHeight, @NonNull Guideline guideline50PercentWidth,
      @NonNull Guideline guideline70PercentHeight, @NonNull HeartView heart,
      @NonNull HighlightProductsView highlightProducts, @NonNull View keyboardTouchCatcher,
      @NonNull LiveTranscriptionView liveTranscriptionView,
      @NonNull LivestreamPlayerView livestreamPlayerView, @NonNull ChatMessagesView messageListView,
      @NonNull PausedView pausedView, @NonNull PinMessageView pinnedMessage,
      @NonNull PipAwareConstraintLayout pipAwareContainer, @NonNull PollView pollView,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull QuestionView questionView, @NonNull ShoppingBagView shoppingBag,
      @NonNull ShoppingOverlay shoppingOverlay, @NonNull ShowroomGatewayView showroomGatewayView,
      @NonNull FwLivestreamPlayerLayoutTitleBarBinding titleBar,
      @NonNull UpdateUsernameView updateUsername) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.bottomBarrier = bottomBarrier;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomContainer = bottomContainer;
    this.btnEnterLivestream = btnEnterLivestream;
    this.chatInput = chatInput;
    this.container = container;
    this.emojisView = emojisView;
    this.guideline50PercentHeight = guideline50PercentHeight;
    this.guideline50PercentWidth = guideline50PercentWidth;
    this.guideline70PercentHeight = guideline70PercentHeight;
    this.heart = heart;
    this.highlightProducts = highlightProducts;
    this.keyboardTouchCatcher = keyboardTouchCatcher;
    this.liveTranscriptionView = liveTranscriptionView;
    this.livestreamPlayerView = livestreamPlayerView;
    this.messageListView = messageListView;
    this.pausedView = pausedView;
    this.pinnedMessage = pinnedMessage;
    this.pipAwareContainer = pipAwareContainer;
    this.pollView = pollView;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.questionView = questionView;
    this.shoppingBag = shoppingBag;
    this.shoppingOverlay = shoppingOverlay;
    this.showroomGatewayView = showroomGatewayView;
    this.titleBar = titleBar;
    this.updateUsername = updateUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call and never inflates again, so repeated calls are cheap
    // and always refer to the same hierarchy.
    return rootView;
  }

    @NonNull
    public static FwLivestreamPlayerFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's XML layout parameters are not turned into real LayoutParams,
      // because LayoutInflater needs a parent to build them. The caller must therefore set params
      // when later adding the root to a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false is always passed to the inflater even when attaching is wanted. With true, inflate
      // would return the parent rather than the new root, and bind would then search the wrong
      // view.
      View root = inflater.inflate(R.layout.fw_livestream_player__fragment_live, parent, false);
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException. When it is false, parent is used only to resolve layout parameters
      // during inflation.
      if (attachToParent) {
        parent.addView(root);
      }
      // From here the path is the same as calling bind on an existing view, so both ways of
      // creating a binding enforce the same required-view checks.
      return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerFragmentLiveBinding bind(@NonNull View rootView) {
      // id always holds the resource id of the lookup in progress. A break out of the labeled
      // block leaves it set to the first id that was not found, and the error message is built
      // from it.
      int id;
      // Any break missingId jumps past the return to the error code after the block. Only a run in
      // which every lookup succeeds reaches the constructor call.
      missingId: {
        id = R.id.announcement;
        // findChildViewById searches beneath rootView. The result is cast to the expected type at
        // assignment, so a view with the right id but a different class fails with
        // ClassCastException, not with the missing-id error.
        AnnouncementView announcement = ViewBindings.findChildViewById(rootView, id);
        if (announcement == null) {
          break missingId;
        }

        id = R.id.bottomBarrier;
        Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
        if (bottomBarrier == null) {
          break missingId;
        }

        id = R.id.bottom_buttons_container;
        LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomButtonsContainer == null) {
          break missingId;
        }

        id = R.id.bottomContainer;
        LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer == null) {
          break missingId;
        }

        id = R.id.btn_enter_livestream;
        EnterLivestreamView btnEnterLivestream = ViewBindings.findChildViewById(rootView, id);
        if (btnEnterLivestream == null) {
          break missingId;
        }

        id = R.id.chat_input;
        ChatInputView chatInput = ViewBindings.findChildViewById(rootView, id);
        if (chatInput == null) {
          break missingId;
        }

        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.emojisView;
        EmojisView emojisView = ViewBindings.findChildViewById(rootView, id);
        if (emojisView == null) {
          break missingId;
        }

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

        id = R.id.heart;
        HeartView heart = ViewBindings.findChildViewById(rootView, id);
        if (heart == null) {
          break missingId;
        }

        id = R.id.highlight_products;
        HighlightProductsView highlightProducts = ViewBindings.findChildViewById(rootView, id);
        if (highlightProducts == null) {
          break missingId;
        }

        id = R.id.keyboardTouchCatcher;
        View keyboardTouchCatcher = ViewBindings.findChildViewById(rootView, id);
        if (keyboardTouchCatcher == null) {
          break missingId;
        }

        id = R.id.live_transcription_view;
        LiveTranscriptionView liveTranscriptionView = ViewBindings.findChildViewById(rootView, id);
        if (liveTranscriptionView == null) {
          break missingId;
        }

        id = R.id.livestream_player_view;
        LivestreamPlayerView livestreamPlayerView = ViewBindings.findChildViewById(rootView, id);
        if (livestreamPlayerView == null) {
          break missingId;
        }

        id = R.id.message_list_view;
        ChatMessagesView messageListView = ViewBindings.findChildViewById(rootView, id);
        if (messageListView == null) {
          break missingId;
        }

        id = R.id.pausedView;
        PausedView pausedView = ViewBindings.findChildViewById(rootView, id);
        if (pausedView == null) {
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
        // The included layout is first found as a plain View, because its class depends on the
        // included file's root element. It is wrapped in its own binding only after the null check
        // passes.
        View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
        if (previousNextVideoLayout == null) {
          break missingId;
        }
        // This nested bind runs its own required-view checks on the included layout. It can throw
        // for an id inside that layout before any later lookup here runs.
        FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

        id = R.id.questionView;
        QuestionView questionView = ViewBindings.findChildViewById(rootView, id);
        if (questionView == null) {
          break missingId;
        }

        id = R.id.shopping_bag;
        ShoppingBagView shoppingBag = ViewBindings.findChildViewById(rootView, id);
        if (shoppingBag == null) {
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

        id = R.id.title_bar;
        // Handled the same way as previousNextVideoLayout: locate the include's root by id, check
        // it for null, then bind it.
        View titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
          break missingId;
        }
        FwLivestreamPlayerLayoutTitleBarBinding binding_titleBar = FwLivestreamPlayerLayoutTitleBarBinding.bind(titleBar);

        id = R.id.update_username;
        UpdateUsernameView updateUsername = ViewBindings.findChildViewById(rootView, id);
        if (updateUsername == null) {
          break missingId;
        }

        // The cast of rootView happens only after every lookup has succeeded. A root of any other
        // class therefore reports a ClassCastException, and only when all children were found.
        return new FwLivestreamPlayerFragmentLiveBinding((ConstraintLayout) rootView, announcement,
            bottomBarrier, bottomButtonsContainer, bottomContainer, btnEnterLivestream, chatInput,
            container, emojisView, guideline50PercentHeight, guideline50PercentWidth,
            guideline70PercentHeight, heart, highlightProducts, keyboardTouchCatcher,
            liveTranscriptionView, livestreamPlayerView, messageListView, pausedView, pinnedMessage,
            pipAwareContainer, pollView, binding_previousNextVideoLayout, questionView, shoppingBag,
            shoppingOverlay, showroomGatewayView, binding_titleBar, updateUsername);
      }
      // getResourceName turns the numeric id into its package:type/entry form, so the message
      // names the view readably. If the id is not known to these resources,
      // Resources.NotFoundException is thrown instead.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException is thrown instead of returning null, so callers never need to
      // null-check a binding. When several views are absent, only the first in lookup order is
      // reported.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
