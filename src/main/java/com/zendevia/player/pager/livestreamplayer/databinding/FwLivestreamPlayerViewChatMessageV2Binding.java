/*
 * Binds the v2 chat message layout: a ConstraintLayout root holding an ExpandableLayout, a
 * FrameLayout message container, a missing-messages text, a RecyclerView and a scroll-to-last
 * image. inflate builds the layout and hands its root to bind. bind searches for the five children
 * by id in that order and either wraps them with the root in a binding or throws for the first one
 * absent. The root has no public field of its own and is reached only through getRootView or
 * getRoot.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.uikit.widget.ExpandableLayout;

/**
 * All six references are final and non-null, because bind constructs an instance only once all
 * five lookups return a view.
 */
public final class FwLivestreamPlayerViewChatMessageV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLayout expandLayout;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final AppCompatTextView missingMessages;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView scrollToLast;

  private FwLivestreamPlayerViewChatMessageV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout expandLayout, @NonNull FrameLayout messageContainer,
      @NonNull AppCompatTextView missingMessages, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView scrollToLast) {
    this.rootView = rootView;
    this.expandLayout = expandLayout;
    this.messageContainer = messageContainer;
    this.missingMessages = missingMessages;
    this.recyclerView = recyclerView;
    this.scrollToLast = scrollToLast;
  }

  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout from getRootView typed as View.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewChatMessageV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewChatMessageV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the inflater returns this layout's root
    // for bind. When attachToParent is true, the root is added to parent afterwards, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_chat_message_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewChatMessageV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null from any lookup breaks with id still set to that lookup's id. For example, if
    // recycler_view is absent after the first three succeed, the thrown message ends in
    // id/recycler_view.
    missingId: {
      id = R.id.expandLayout;
      ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.missing_messages;
      AppCompatTextView missingMessages = ViewBindings.findChildViewById(rootView, id);
      if (missingMessages == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_to_last;
      AppCompatImageView scrollToLast = ViewBindings.findChildViewById(rootView, id);
      if (scrollToLast == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; a different type throws ClassCastException
      // here, after all the children were found.
      return new FwLivestreamPlayerViewChatMessageV2Binding((ConstraintLayout) rootView,
          expandLayout, messageContainer, missingMessages, recyclerView, scrollToLast);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
