/*
 * Turns the reply-item layout into typed view references. inflate builds the layout and passes its
 * root to bind, which finds each required child by id. bind then either returns a binding holding
 * all of them or throws, naming the first id it could not find. The root LinearLayout is stored
 * twice, as the private rootView and as the public messageWithReply, so both fields hold the same
 * view.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so no field
 * is ever null.
 */
public final class FwLivestreamPlayerItemReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final LinearLayout messageWithReply;

  @NonNull
  public final AppCompatImageView quoteIndicator;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final AppCompatTextView replyContent;

  @NonNull
  public final AppCompatImageView replyIndicator;

  @NonNull
  public final AppCompatTextView visibility;

  private FwLivestreamPlayerItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageContent, @NonNull LinearLayout messageWithReply,
      @NonNull AppCompatImageView quoteIndicator, @NonNull LinearLayout replyContainer,
      @NonNull AppCompatTextView replyContent, @NonNull AppCompatImageView replyIndicator,
      @NonNull AppCompatTextView visibility) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageWithReply = messageWithReply;
    this.quoteIndicator = quoteIndicator;
    this.replyContainer = replyContainer;
    this.replyContent = replyContent;
    this.replyIndicator = replyIndicator;
    this.visibility = visibility;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true the inflater would return the parent rather
    // than the layout root that bind needs. Passing parent still lets the root's layout params be
    // made for that parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__item_reply, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerItemReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id. For
    // example, if quote_indicator is found but reply_container is not, the message ends in
    // id/reply_container. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.message_content;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // messageWithReply is the root itself, so it is cast instead of searched for; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout messageWithReply = (LinearLayout) rootView;

      id = R.id.quote_indicator;
      AppCompatImageView quoteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (quoteIndicator == null) {
        break missingId;
      }

      id = R.id.reply_container;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.reply_content;
      AppCompatTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_indicator;
      AppCompatImageView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.visibility;
      AppCompatTextView visibility = ViewBindings.findChildViewById(rootView, id);
      if (visibility == null) {
        break missingId;
      }

      return new FwLivestreamPlayerItemReplyBinding((LinearLayout) rootView, messageContent,
          messageWithReply, quoteIndicator, replyContainer, replyContent, replyIndicator,
          visibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
