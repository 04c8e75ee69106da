/*
 * Wraps the product details layout, a ConstraintLayout root with one OverscrollRecyclerView, in a
 * holder exposing that list. The inflate overloads create the layout and hand its root to bind.
 * bind looks up rvProductDetails and either returns the holder or throws with the resource name of
 * the missing ID.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;
import com.zendevia.shopping.view.OverscrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingFragmentProductDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverscrollRecyclerView rvProductDetails;

  @NonNull
  public static FwShoppingFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so the returned root has no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done with addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingFragmentProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverscrollRecyclerView rvProductDetails) {
    this.rootView = rootView;
    this.rvProductDetails = rvProductDetails;
  }

  @NonNull
  public static FwShoppingFragmentProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If rvProductDetails is absent, the break skips construction and drops to the exception,
    // which means no holder ever holds a null list.
    missingId: {
      id = ShoppingResources.id.rvProductDetails;
      OverscrollRecyclerView rvProductDetails = (OverscrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProductDetails == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout; the cast throws otherwise.
      return new FwShoppingFragmentProductDetailsBinding((ConstraintLayout) rootView, rvProductDetails);
    }
    // Reached only when the lookup above returned null; the message names the ID through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
