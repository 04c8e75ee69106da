/*
 * Inflates the color-selector row of the product details and keeps typed references to its root
 * ConstraintLayout, the color selector view and a divider. Both inflate overloads end in bind,
 * which requires both children. The fields are set once and never change.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;
import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorSelectorView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemProductDetailsColorSelectorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductColorSelectorView colorSelector;

  @NonNull
  public final View divider;

  private FwShoppingItemProductDetailsColorSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductColorSelectorView colorSelector, @NonNull View divider) {
    // The root is stored as the ConstraintLayout that bind cast it to, and getRoot returns it as
    // is.
    this.rootView = rootView;
    this.colorSelector = colorSelector;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsColorSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductDetailsColorSelectorBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the row's own root. The parent, when given, supplies
    // only layout params.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_product_details_color_selector, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsColorSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The color_selector id is checked before divider. If both are missing, only color_selector is
    // named in the error.
    missingId: {
      id = ShoppingResources.id.color_selector;
      ProductColorSelectorView colorSelector = ViewBindings.findChildViewById(rootView, id);
      if (colorSelector == null) {
        break missingId;
      }

      id = ShoppingResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FwShoppingItemProductDetailsColorSelectorBinding((ConstraintLayout) rootView,
          colorSelector, divider);
    }
    // If divider is missing, id still holds its value here, and the message names the entry as
    // id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
