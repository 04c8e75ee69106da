/*
 * Wraps a FrameLayout root holding the img_close ImageView: inflate builds the tree and delegates
 * to bind, which finds the image and fails at once when it is absent.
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
 * Holds the views of the fw_player_common__view_close layout.
 */
public final class FwPlayerCommonViewCloseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  private FwPlayerCommonViewCloseBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.imgClose = imgClose;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, never the parent.
    View root = inflater.inflate(R.layout.fw_player_common__view_close, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewCloseBinding bind(@NonNull View rootView) {
    int id = R.id.img_close;
    // Looks among the root's children by id; null means the layout lacks the view.
    ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
    if (imgClose == null) {
      // getResourceName turns the numeric id into its readable name for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FwPlayerCommonViewCloseBinding((FrameLayout) rootView, imgClose);
  }
}
