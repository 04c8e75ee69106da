/*
 * Wraps a layout whose root is itself an AppCompatTextView used for the live caption. inflate
 * turns the layout resource into that view and passes it to bind, which casts it once and stores
 * it as both the root and liveCaption.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.common.R;

/**
 * Flattened simple view binding for layout fw_player_common__view_video_subtitle.xml
 */
public final class FwPlayerCommonViewVideoSubtitleBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView liveCaption;

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned root is the
    // text view itself; parent must then be non-null.
    View root = inflater.inflate(R.layout.fw_player_common__view_video_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public AppCompatTextView getRootView() {
    return rootView;
  }

  private FwPlayerCommonViewVideoSubtitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView liveCaption) {
    this.rootView = rootView;
    this.liveCaption = liveCaption;
  }

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an AppCompatTextView; the same object then
    // becomes both fields.
    AppCompatTextView liveCaption = (AppCompatTextView) rootView;

    return new FwPlayerCommonViewVideoSubtitleBinding((AppCompatTextView) rootView, liveCaption);
  }
}
