/*
 * Wraps a layout whose root is the liveCaption AppCompatTextView: inflate builds it and bind wraps
 * it, with no child lookup because the root is the view.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevia.player.common.R;

/**
 * Holds the views of the fw_player_common__view_subtitle layout.
 */
public final class FwPlayerCommonViewSubtitleBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView liveCaption;

  private FwPlayerCommonViewSubtitleBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView liveCaption) {
    this.rootView = rootView;
    this.liveCaption = liveCaption;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attaching and no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_player_common__view_subtitle, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewSubtitleBinding bind(@NonNull View rootView) {
    // rootView and liveCaption are one object; the cast throws ClassCastException when the root is
    // not an AppCompatTextView.
    AppCompatTextView liveCaption = (AppCompatTextView) rootView;
    return new FwPlayerCommonViewSubtitleBinding((AppCompatTextView) rootView, liveCaption);
  }
}
