/*
 * Inflates the description row of the product details and keeps typed references to its root
 * ConstraintLayout and two text views, a title and a subtitle. Both inflate overloads end in bind,
 * which throws unless both text views are found. The references are fixed after construction.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemProductDetailsDescriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FwShoppingItemProductDetailsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    // getRoot returns this, already typed as ConstraintLayout by the cast in bind.
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductDetailsDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the description root itself, which bind
    // needs.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_product_details_description, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // tvSubTitle is looked up before tvTitle, so a layout missing both reports id/tvSubTitle.
    missingId: {
      id = ShoppingResources.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ShoppingResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new FwShoppingItemProductDetailsDescriptionBinding((ConstraintLayout) rootView,
          tvSubTitle, tvTitle);
    }
    // The message holds the full resource name of the missing id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
