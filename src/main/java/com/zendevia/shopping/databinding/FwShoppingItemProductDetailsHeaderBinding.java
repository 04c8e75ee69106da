/*
 * Inflates the header of the product details and keeps typed references to its root
 * ConstraintLayout, an image pager view and a key-moment view. Both inflate overloads end in bind,
 * which requires both children and throws with the missing id otherwise. The references are final
 * and are set only by the private constructor.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;
import com.zendevia.shopping.internal.productdetails.imagepager.ImagePagerView;
import com.zendevia.shopping.view.ProductKeyMomentView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemProductDetailsHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImagePagerView imagePager;

  @NonNull
  public final ProductKeyMomentView keyMoment;

  private FwShoppingItemProductDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImagePagerView imagePager, @NonNull ProductKeyMomentView keyMoment) {
    // The cast in bind has already ensured the root is a ConstraintLayout. getRoot returns it.
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.keyMoment = keyMoment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The header is inflated with no parent. It stays detached and ignores the layout params of
    // its root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductDetailsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the header root rather than the parent, and
    // that root is what bind expects.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_product_details_header,
        parent, false);
    if (attachToParent) {
      // This adds the root as the parent's last child. A null parent with attachToParent true
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // imagePager is checked first. If only keyMoment is missing, the error reads id/keyMoment.
    missingId: {
      id = ShoppingResources.id.imagePager;
      ImagePagerView imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = ShoppingResources.id.keyMoment;
      ProductKeyMomentView keyMoment = ViewBindings.findChildViewById(rootView, id);
      if (keyMoment == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FwShoppingItemProductDetailsHeaderBinding((ConstraintLayout) rootView, imagePager,
          keyMoment);
    }
    // getResourceName turns the id of the first missing child into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
