/*
 * Wraps the viewer-count layout, whose root is a single AppCompatTextView, in a typed reference;
 * inflate builds it and bind casts the root without any child lookup.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewViewerCountV2Binding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, since the text view is the whole layout.
   */
  @NonNull
  public final AppCompatTextView count;

  private FwLivestreamPlayerViewViewerCountV2Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public AppCompatTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountV2Binding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attachToRoot is false. With attachToParent true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_viewer_count_v2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountV2Binding bind(@NonNull View rootView) {
    // The check is explicit because casting null succeeds; without it a null root would be stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView count = (AppCompatTextView) rootView;
    return new FwLivestreamPlayerViewViewerCountV2Binding((AppCompatTextView) rootView, count);
  }
}
