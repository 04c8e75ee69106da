/*
 * Wraps one image pager page, a FrameLayout root with one ImageView, in a holder exposing that
 * image. inflate creates the page layout and passes its root to bind, which finds ivImage by ID or
 * throws naming it. Unlike most bindings here, the root is typed as FrameLayout.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingImagePagerItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public static FwShoppingImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a page root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; with true, addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FwShoppingImagePagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @NonNull
  public static FwShoppingImagePagerItemBinding bind(@NonNull View rootView) {
    int id;
    // If ivImage is missing the block exits early and bind throws rather than returning a holder
    // with a null image.
    missingId: {
      id = ShoppingResources.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The page root must be a FrameLayout here; any other root type raises ClassCastException.
      return new FwShoppingImagePagerItemBinding((FrameLayout) rootView, ivImage);
    }
    // Only ivImage can reach this path, and its numeric ID is converted to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
