/*
 * Wraps a chat message item whose layout is a single AppCompatTextView. The root and messageDetail
 * are the same view, and bind only checks and casts it.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerItemChatMessageV2Binding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView messageDetail;

  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__item_chat_message_v2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  private FwLivestreamPlayerItemChatMessageV2Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView messageDetail) {
    this.rootView = rootView;
    this.messageDetail = messageDetail;
  }

  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding bind(@NonNull View rootView) {
    // Guards against a null root at run time, since the annotation alone does not; the cast below
    // would otherwise let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the root must itself be an AppCompatTextView, or this cast throws a
    // ClassCastException.
    AppCompatTextView messageDetail = (AppCompatTextView) rootView;

    return new FwLivestreamPlayerItemChatMessageV2Binding((AppCompatTextView) rootView, messageDetail);
  }
}
