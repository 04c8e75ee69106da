/*
 * Binds the highlighted-product layout to typed fields. inflate builds
 * R.layout.fw_player_common__highlighted_product_v2 and hands its root to bind. bind looks up the
 * product image, discount, original price, price and title views and stores them, with the root,
 * in final fields. The only constructor is private and is called from bind only after all five
 * lookups succeed, so a binding always holds every view or is never created.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonHighlightedProductV2Binding {
  /**
   * The root is kept private and exposed through getRoot. It is the same view passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  private FwPlayerCommonHighlightedProductV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivProductImage, @NonNull TextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonHighlightedProductV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonHighlightedProductV2Binding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it, and false keeps the
    // returned view as the layout's own root. Attaching happens by hand below, so attachToParent
    // true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fw_player_common__highlighted_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonHighlightedProductV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_product_image;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries this id.
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs only after every child is found. A
      // wrong root type throws ClassCastException here rather than the missing-view error.
      return new FwPlayerCommonHighlightedProductV2Binding((ConstraintLayout) rootView,
          ivProductImage, tvDiscount, tvOriginalPrice, tvPrice, tvProductTitle);
    }
    // Only the first missing id is reported. If tv_discount and tv_price were both absent, id
    // still holds R.id.tv_discount, and the message ends with a resource name for id/tv_discount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
