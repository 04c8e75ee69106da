/*
 * Binds the banner layout whose root is itself the TextView, so no child lookup runs and getRoot
 * returns the TextView type directly.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Binds the missed-messages banner of the chat list; the layout is a single TextView.
 */
public final class FwLivestreamPlayerMissedMessagesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FwLivestreamPlayerMissedMessagesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerMissedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__missed_messages, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerMissedMessagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast assumes the layout root is a TextView; any other root throws ClassCastException
    // rather than a missing-view error.
    return new FwLivestreamPlayerMissedMessagesBinding((TextView) rootView);
  }
}
