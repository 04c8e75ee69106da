/*
 * Inflates an options row of the product details and keeps typed references to its root
 * ConstraintLayout and six children: two dividers, an arrow image and three text views for title,
 * subtitle and unavailable state. Both inflate overloads end in bind, which looks up each child by
 * its snake_case resource id and stores it under a camelCase field. The fields are set once and
 * never reassigned.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemProductDetailsOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnavailable;

  private FwShoppingItemProductDetailsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvUnavailable) {
    // getRoot returns the root as a ConstraintLayout, the type that bind casts it to.
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivArrowRight = ivArrowRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnavailable = tvUnavailable;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductDetailsOptionsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the row root even when a parent
    // is given. The parent only shapes its layout params.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_product_details_options, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsOptionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The ids are looked up in the order divider_bottom, divider_top, iv_arrow_right,
    // tv_sub_title, tv_title, tv_unavailable, and only the first gap is reported.
    missingId: {
      id = ShoppingResources.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ShoppingResources.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The resource id tv_unavailable maps to the field tvUnavailable. The error message uses the
      // resource name, not the field name.
      id = ShoppingResources.id.tv_unavailable;
      TextView tvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new FwShoppingItemProductDetailsOptionsBinding((ConstraintLayout) rootView,
          dividerBottom, dividerTop, ivArrowRight, tvSubTitle, tvTitle, tvUnavailable);
    }
    // Suppose the other five are found but tv_unavailable is not: id still holds that id, and the
    // message ends in id/tv_unavailable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
