/*
 * Inflates the product title block and keeps typed references to its root ConstraintLayout and
 * five children: a fallback link image, a constraint Barrier, and text views for name, price and
 * original price. Both inflate overloads end in bind, which requires every child, the Barrier
 * included, and throws with the first missing id otherwise. The references are fixed once built.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemProductTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductLinkFallback;

  /**
   * The Barrier is a ConstraintLayout helper, not a drawn widget. It is a View with an id, so bind
   * finds it like the other children.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  private FwShoppingItemProductTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductLinkFallback, @NonNull Barrier titleBarrier,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    // The root is kept as the ConstraintLayout that bind cast it to, and getRoot returns it.
    this.rootView = rootView;
    this.ivProductLinkFallback = ivProductLinkFallback;
    this.titleBarrier = titleBarrier;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the title block is not attached and its root's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the title root rather than the parent, and bind
    // relies on that.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_product_title, parent, false);
    if (attachToParent) {
      // Manual attach. attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The lookup order is iv_product_link_fallback, title_barrier, tv_original_price, tv_price,
    // tv_product_name. A layout lacking several of these reports only the earliest.
    missingId: {
      id = ShoppingResources.id.iv_product_link_fallback;
      ImageView ivProductLinkFallback = ViewBindings.findChildViewById(rootView, id);
      if (ivProductLinkFallback == null) {
        break missingId;
      }

      id = ShoppingResources.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new FwShoppingItemProductTitleBinding((ConstraintLayout) rootView,
          ivProductLinkFallback, titleBarrier, tvOriginalPrice, tvPrice, tvProductName);
    }
    // If only title_barrier is absent, id holds the title_barrier id when the block is left, and
    // the message ends in id/title_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
