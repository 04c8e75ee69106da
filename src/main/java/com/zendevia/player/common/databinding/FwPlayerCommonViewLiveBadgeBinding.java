/*
 * Binds a live badge of two TextViews, a live label and a replay label. inflate requires a parent,
 * inflates R.layout.fw_player_common__view_live_badge into it so the views are attached, and then
 * binds that parent, which makes the caller's container the root.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewLiveBadgeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fwPlayerCommonLive;

  @NonNull
  public final TextView fwPlayerCommonReplay;

  private FwPlayerCommonViewLiveBadgeBinding(@NonNull View rootView,
      @NonNull TextView fwPlayerCommonLive, @NonNull TextView fwPlayerCommonReplay) {
    this.rootView = rootView;
    this.fwPlayerCommonLive = fwPlayerCommonLive;
    this.fwPlayerCommonReplay = fwPlayerCommonReplay;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to a non-null parent. Its return value is ignored, and parent
    // is bound directly.
    inflater.inflate(R.layout.fw_player_common__view_live_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static FwPlayerCommonViewLiveBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Both labels must be present, and the live label is checked first, so it is named if both
      // are missing.
      id = R.id.fw_player_common__live;
      TextView fwPlayerCommonLive = ViewBindings.findChildViewById(rootView, id);
      if (fwPlayerCommonLive == null) {
        break missingId;
      }

      id = R.id.fw_player_common__replay;
      TextView fwPlayerCommonReplay = ViewBindings.findChildViewById(rootView, id);
      if (fwPlayerCommonReplay == null) {
        break missingId;
      }

      return new FwPlayerCommonViewLiveBadgeBinding(rootView, fwPlayerCommonLive,
          fwPlayerCommonReplay);
    }
    // Example: for a parent holding only fw_player_common__live, the first lookup passes and id
    // becomes R.id.fw_player_common__replay. The message then ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
