/*
 * Wraps the second pinned-message layout, a ConstraintLayout root holding one message text, in
 * typed references. inflate creates the tree and passes it to bind, which requires tv_message and
 * exposes the root itself as container.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewPinnedMessageV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; no separate container view is looked up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvMessage;

  private FwLivestreamPlayerViewPinnedMessageV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.container = container;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewPinnedMessageV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewPinnedMessageV2Binding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root. With attachToParent true the
    // root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_pinned_message_v2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewPinnedMessageV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before tv_message is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // There is only one required child, so the only ID the error below can report is tv_message.
      id = R.id.tv_message;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewPinnedMessageV2Binding((ConstraintLayout) rootView,
          container, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
