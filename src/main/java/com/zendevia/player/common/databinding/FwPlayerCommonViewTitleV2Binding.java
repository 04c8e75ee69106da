/*
 * Wraps a layout whose root is itself the title TextView, so the binding holds one view under two
 * names. inflate turns the layout resource into that view and hands it to bind, which casts it and
 * stores it as both rootView and title.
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
 * Flattened simple view binding for layout fw_player_common__view_title_v2.xml
 */
public final class FwPlayerCommonViewTitleV2Binding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root, not the parent, which is
    // what bind needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fw_player_common__view_title_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  private FwPlayerCommonViewTitleV2Binding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new FwPlayerCommonViewTitleV2Binding((TextView) rootView, title);
  }
}
