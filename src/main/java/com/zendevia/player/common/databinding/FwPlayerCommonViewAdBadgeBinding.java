/*
 * Wraps a layout whose root is the ad badge TextView itself: inflate builds that view and passes
 * it to bind, which can also wrap one inflated elsewhere.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevia.player.common.R;

/**
 * Holds the views of the fw_player_common__view_ad_badge layout.
 */
public final class FwPlayerCommonViewAdBadgeBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adBadge;

  private FwPlayerCommonViewAdBadgeBinding(@NonNull TextView rootView, @NonNull TextView adBadge) {
    this.rootView = rootView;
    this.adBadge = adBadge;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewAdBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewAdBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fw_player_common__view_ad_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewAdBadgeBinding bind(@NonNull View rootView) {
    // Root and badge are one view, so both fields hold it; the cast throws ClassCastException on
    // any other root type.
    TextView adBadge = (TextView) rootView;
    return new FwPlayerCommonViewAdBadgeBinding((TextView) rootView, adBadge);
  }
}
