/*
 * Binds a caption control made of two ImageViews, one shown for subtitles off and one for
 * subtitles on. inflate adds the layout's views into a required parent and binds that parent, so
 * the binding's root is the caller's container. bind can also be called on any existing view that
 * holds both ids below it.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewCaptionControlBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView subtitleOff;

  @NonNull
  public final ImageView subtitleOn;

  private FwPlayerCommonViewCaptionControlBinding(@NonNull View rootView,
      @NonNull ImageView subtitleOff, @NonNull ImageView subtitleOn) {
    this.rootView = rootView;
    this.subtitleOff = subtitleOff;
    this.subtitleOn = subtitleOn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewCaptionControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected by name because parent is both where the views go and the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fw_player_common__view_caption_control, parent);
    return bind(parent);
  }

  @NonNull
  public static FwPlayerCommonViewCaptionControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // subtitle_off is looked up first, so it is the id reported when both are absent.
      id = R.id.subtitle_off;
      ImageView subtitleOff = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOff == null) {
        break missingId;
      }

      id = R.id.subtitle_on;
      ImageView subtitleOn = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOn == null) {
        break missingId;
      }

      // No cast is applied to the root, so the binding accepts any View type.
      return new FwPlayerCommonViewCaptionControlBinding(rootView, subtitleOff, subtitleOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
