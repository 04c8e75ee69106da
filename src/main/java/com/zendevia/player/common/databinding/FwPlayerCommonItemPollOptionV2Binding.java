/*
 * Wraps a poll option layout whose root is a single AppCompatTextView, so binding needs no child
 * lookups. bind casts the root and stores it as both rootView and option, while inflate builds
 * R.layout.fw_player_common__item_poll_option_v2 and hands its root to bind.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.player.common.R;

public final class FwPlayerCommonItemPollOptionV2Binding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView option;

  private FwPlayerCommonItemPollOptionV2Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonItemPollOptionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonItemPollOptionV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is attached afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_player_common__item_poll_option_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonItemPollOptionV2Binding bind(@NonNull View rootView) {
    // A null root is rejected by name before the cast. A root that is not an AppCompatTextView
    // throws ClassCastException at the next step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView option = (AppCompatTextView) rootView;

    return new FwPlayerCommonItemPollOptionV2Binding((AppCompatTextView) rootView, option);
  }
}
