/*
 * Gives typed access to the eleven child views of the product card item layout, whose root must be
 * a ConstraintLayout. Either inflate overload creates the layout and passes it to bind, or bind is
 * called directly on a view tree that already exists. bind resolves each id in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first id it could not find,
 * so a holder is only obtainable through bind.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingProductCardItemBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, not a parent
   * given to inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout ctaLabelContainer;

  @NonNull
  public final ImageView ivCtaLabelArrow;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final View ivProductPlaceholderBackground;

  @NonNull
  public final FrameLayout ivProductPlaceholderContainer;

  @NonNull
  public final TextView tvCtaLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPlaceholderText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  private FwShoppingProductCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout ctaLabelContainer,
      @NonNull ImageView ivCtaLabelArrow, @NonNull ShapeableImageView ivProductImage,
      @NonNull View ivProductPlaceholderBackground,
      @NonNull FrameLayout ivProductPlaceholderContainer, @NonNull TextView tvCtaLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPlaceholderText,
      @NonNull TextView tvPrice, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ctaLabelContainer = ctaLabelContainer;
    this.ivCtaLabelArrow = ivCtaLabelArrow;
    this.ivProductImage = ivProductImage;
    this.ivProductPlaceholderBackground = ivProductPlaceholderBackground;
    this.ivProductPlaceholderContainer = ivProductPlaceholderContainer;
    this.tvCtaLabel = tvCtaLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlaceholderText = tvPlaceholderText;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so layout params declared on the root in the
   * layout file are not resolved against any container.
   */
  @NonNull
  public static FwShoppingProductCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingProductCardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Root is passed only so the inflater can create layout params suited to that parent;
    // attachToRoot stays false here so the call returns the inflated view itself rather than root,
    // and attaching is done by hand below.
    View view = inflater.inflate(ShoppingResources.layout.fw_shopping__product_card_item, root, false);
    // When attachToRoot is true, root must be non-null or addView throws NullPointerException
    // before bind runs.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FwShoppingProductCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on exactly the view that
    // failed; for example, if tv_price and tv_product_title are both absent, the nine earlier
    // lookups succeed, the tenth breaks, and only tv_price is reported.
    missingId: {
      id = ShoppingResources.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ShoppingResources.id.cta_label_container;
      ConstraintLayout ctaLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaLabelContainer == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_cta_label_arrow;
      ImageView ivCtaLabelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaLabelArrow == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_product_image;
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_product_placeholder_background;
      View ivProductPlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPlaceholderBackground == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_product_placeholder_container;
      FrameLayout ivProductPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPlaceholderContainer == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_cta_label;
      TextView tvCtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaLabel == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_placeholder_text;
      TextView tvPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderText == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the bound view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FwShoppingProductCardItemBinding((ConstraintLayout) rootView, contentContainer,
          ctaLabelContainer, ivCtaLabelArrow, ivProductImage, ivProductPlaceholderBackground,
          ivProductPlaceholderContainer, tvCtaLabel, tvOriginalPrice, tvPlaceholderText, tvPrice,
          tvProductTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the exception text identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
