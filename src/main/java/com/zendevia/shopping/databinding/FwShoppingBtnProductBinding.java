/*
 * Binds the product button layout's icon and counter views. Unlike the ConstraintLayout-rooted
 * bindings, inflate adds the layout's contents straight into a caller-supplied parent, and that
 * parent then serves as the binding root. bind looks up ivProductIcon and then tvCounter, and
 * throws naming the first ID it cannot find.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevia.shopping.ShoppingResources;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingBtnProductBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivProductIcon;

  @NonNull
  public final TextView tvCounter;

  private FwShoppingBtnProductBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivProductIcon, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.ivProductIcon = ivProductIcon;
    this.tvCounter = tvCounter;
  }

  /**
   * Returns whatever view was passed to bind; after inflate this is the caller's parent container,
   * not a view created from the layout.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingBtnProductBinding bind(@NonNull View rootView) {
    int id;
    // Checks the icon first, so a layout missing both views reports ivProductIcon.
    missingId: {
      id = ShoppingResources.id.ivProductIcon;
      ShapeableImageView ivProductIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = ShoppingResources.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      return new FwShoppingBtnProductBinding(rootView, ivProductIcon, tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FwShoppingBtnProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and then bound from it. A null
    // parent fails here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent, so the lookups in bind then find the new views
    // among the parent's children.
    inflater.inflate(ShoppingResources.layout.fw_shopping__btn_product, parent);
    return bind(parent);
  }
}
