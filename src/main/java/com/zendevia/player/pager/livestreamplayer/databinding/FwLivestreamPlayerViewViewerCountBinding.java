/*
 * Wraps the viewer count layout and exposes the TextView that shows the count. Callers either
 * inflate a new root or bind an existing one. In both cases bind looks up the count view by id
 * under the root and refuses to build a binding without it, so count is never null once
 * constructed.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.ecomm.global.in.R;

/**
 * Binding of fw_livestream_player__view_viewer_count.xml (the viewer count badge of the old live UI). Its resources are read from the app's generated R table,
 * since the hand-written livestream player table does not list them all.
 */
public final class FwLivestreamPlayerViewViewerCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The text view a caller writes the viewer number into; the binding itself sets no text.
   */
  @NonNull
  public final TextView count;

  private FwLivestreamPlayerViewViewerCountBinding(@NonNull View rootView, @NonNull TextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__view_viewer_count, parent, false);
    // With a null parent the root is returned unattached, even when attachToParent is true.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewViewerCountBinding bind(@NonNull View rootView) {
    TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
    // Fails before construction when the layout has no count view, naming the id in the message.
    if (count == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.count)));
    }
    return new FwLivestreamPlayerViewViewerCountBinding(rootView, count);
  }
}
