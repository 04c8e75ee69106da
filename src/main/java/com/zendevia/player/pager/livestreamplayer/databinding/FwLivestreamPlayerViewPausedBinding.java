/*
 * Wraps the paused layout, a FrameLayout root with one ConstraintLayout child, in typed
 * references. inflate builds the view tree from the layout resource and passes it to bind, which
 * requires the pausedContainer child and throws if it is absent.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewPausedBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout pausedContainer;

  private FwLivestreamPlayerViewPausedBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout pausedContainer) {
    this.rootView = rootView;
    this.pausedContainer = pausedContainer;
  }

  /**
   * Exposes the root as a plain View; getRootView returns the same object with its FrameLayout
   * type.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewPausedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of the parent. When
    // attachToParent is true the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewPausedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pausedContainer;
      ConstraintLayout pausedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pausedContainer == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewPausedBinding((FrameLayout) rootView, pausedContainer);
    }
    // Reached only when pausedContainer was not found; getResourceName turns the ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
