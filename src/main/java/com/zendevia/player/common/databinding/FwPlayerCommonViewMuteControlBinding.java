/*
 * Binds the mute-control layout, whose views are inflated straight into a parent the caller
 * supplies. That parent then serves as the binding's root, and bind finds the icon image under it.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewMuteControlBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private FwPlayerCommonViewMuteControlBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewMuteControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new FwPlayerCommonViewMuteControlBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FwPlayerCommonViewMuteControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the @NonNull annotation at run time, because parent is both the inflate
    // target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. That is why bind receives
    // parent, and why getRoot later returns parent rather than a view from the layout.
    inflater.inflate(R.layout.fw_player_common__view_mute_control, parent);
    return bind(parent);
  }
}
