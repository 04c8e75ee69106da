/*
 * Wraps the play-pause layout, which uses the same btn_play_pause id as the play button layout but
 * is inflated from its own resource; bind locates the button in the FrameLayout root.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevia.player.common.R;

/**
 * Holds the views of the fw_player_common__view_play_pause layout.
 */
public final class FwPlayerCommonViewPlayPauseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPlayPause;

  private FwPlayerCommonViewPlayPauseBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlayPause) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewPlayPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewPlayPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent giving layout params only, so bind receives the layout root.
    View root = inflater.inflate(R.layout.fw_player_common__view_play_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewPlayPauseBinding bind(@NonNull View rootView) {
    int id = R.id.btn_play_pause;
    // Null here means the layout has no btn_play_pause view.
    ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
    if (btnPlayPause == null) {
      // The readable resource name, in the package:id/entry form, goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both fields come from the checked lookup and the cast root; a root that is not a FrameLayout
    // throws ClassCastException.
    return new FwPlayerCommonViewPlayPauseBinding((FrameLayout) rootView, btnPlayPause);
  }
}
