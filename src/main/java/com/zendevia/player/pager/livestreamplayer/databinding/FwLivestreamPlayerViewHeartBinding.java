/*
 * Wraps the heart layout and exposes its ImageView. The three-argument inflate and bind share one
 * path: inflate builds the root, optionally adds it to the parent, then bind resolves heart_image
 * beneath it and rejects a layout that lacks it.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.ecomm.global.in.R;

/**
 * Binding of fw_livestream_player__view_heart.xml (the heart button of the old live UI). Its resources are read from the app's generated R table,
 * since the hand-written livestream player table does not list them all.
 */
public final class FwLivestreamPlayerViewHeartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView heartImage;

  private FwLivestreamPlayerViewHeartBinding(@NonNull View rootView, @NonNull ImageView heartImage) {
    this.rootView = rootView;
    this.heartImage = heartImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets default layout parameters until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__view_heart, parent, false);
    // Attaching is skipped silently when no parent is given, even if attachToParent is true.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartBinding bind(@NonNull View rootView) {
    ImageView heartImage = ViewBindings.findChildViewById(rootView, R.id.heart_image);
    // Failing here keeps heartImage non-null for the binding's whole life, and the message carries
    // the id's resource name.
    if (heartImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.heart_image)));
    }
    return new FwLivestreamPlayerViewHeartBinding(rootView, heartImage);
  }
}
