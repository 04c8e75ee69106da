/*
 * Gives typed access to the two child views of the product color item layout, whose root must be a
 * FrameLayout. inflate creates the layout and hands it to bind, which looks up
 * frameColorUnavailable and then ivProductColor and throws naming the first one it cannot find;
 * only a successful bind reaches the private constructor.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zendevia.shopping.ShoppingResources;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingProductColorItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View frameColorUnavailable;

  @NonNull
  public final ShapeableImageView ivProductColor;

  private FwShoppingProductColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull View frameColorUnavailable, @NonNull ShapeableImageView ivProductColor) {
    this.rootView = rootView;
    this.frameColorUnavailable = frameColorUnavailable;
    this.ivProductColor = ivProductColor;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingProductColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingProductColorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Root only supplies layout params here; the view is attached separately so the inflated view,
    // not root, is what bind receives.
    View view = inflater.inflate(ShoppingResources.layout.fw_shopping__product_color_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FwShoppingProductColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because frameColorUnavailable is checked first, a layout missing both views reports only
    // frameColorUnavailable.
    missingId: {
      id = ShoppingResources.id.frameColorUnavailable;
      View frameColorUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (frameColorUnavailable == null) {
        break missingId;
      }

      id = ShoppingResources.id.ivProductColor;
      ShapeableImageView ivProductColor = ViewBindings.findChildViewById(rootView, id);
      if (ivProductColor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new FwShoppingProductColorItemBinding((FrameLayout) rootView,
          frameColorUnavailable, ivProductColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
