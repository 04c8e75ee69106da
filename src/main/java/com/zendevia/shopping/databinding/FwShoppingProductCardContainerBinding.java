/*
 * Inflates the product card container layout and keeps typed references to its root FrameLayout,
 * an inner FrameLayout named customCardContainer, and an overlay view. Both inflate overloads end
 * in bind, which requires both children and throws with the first missing id otherwise. The fields
 * are final and set only by the constructor.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingProductCardContainerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customCardContainer;

  @NonNull
  public final View overlay;

  private FwShoppingProductCardContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customCardContainer, @NonNull View overlay) {
    // getRoot returns this root, typed as FrameLayout to match the cast in bind.
    this.rootView = rootView;
    this.customCardContainer = customCardContainer;
    this.overlay = overlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingProductCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the container is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingProductCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the container root, so bind can cast it.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__product_card_container, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingProductCardContainerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // custom_card_container is checked first. If it is missing, overlay is never looked up, and
    // the message names id/custom_card_container.
    missingId: {
      id = ShoppingResources.id.custom_card_container;
      FrameLayout customCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (customCardContainer == null) {
        break missingId;
      }

      id = ShoppingResources.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root element is a FrameLayout.
      return new FwShoppingProductCardContainerBinding((FrameLayout) rootView, customCardContainer,
          overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
