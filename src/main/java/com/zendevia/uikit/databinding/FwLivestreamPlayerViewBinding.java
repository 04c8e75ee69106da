/*
 * Binds a layout that is inflated straight into a caller-supplied parent and exposes a debug text
 * view, a FwProgressBar and a FrameLayout found by ID. Unlike the other bindings, its root is the
 * parent itself, so getRoot returns the container passed to inflate.
 */
package com.zendevia.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevia.uikit.UikitResources;
import com.zendevia.uikit.widget.FwProgressBar;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewBinding {
  /**
   * Typed as plain View because bind accepts any view and performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final FwProgressBar progress;

  @NonNull
  public final FrameLayout scene;

  private FwLivestreamPlayerViewBinding(@NonNull View rootView, @NonNull TextView debugText,
      @NonNull FwProgressBar progress, @NonNull FrameLayout scene) {
    this.rootView = rootView;
    this.debugText = debugText;
    this.progress = progress;
    this.scene = scene;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = UikitResources.ViewIds.debug_text;
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.progress;
      FwProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.scene;
      FrameLayout scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewBinding(rootView, debugText, progress, scene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FwLivestreamPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The layout's views
    // become children of parent, and bind then searches parent for the three IDs.
    inflater.inflate(UikitResources.layout.fw__livestream_player_view, parent);
    return bind(parent);
  }
}
