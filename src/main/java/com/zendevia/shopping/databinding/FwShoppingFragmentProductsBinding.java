/*
 * Wraps the product list layout, a ConstraintLayout root containing one OverscrollRecyclerView, in
 * a holder that exposes the list as rvProducts. inflate creates the layout and passes its root to
 * bind. bind either finds rvProducts among the root's children or throws naming that ID.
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

public final class FwShoppingFragmentProductsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverscrollRecyclerView rvProducts;

  @NonNull
  public static FwShoppingFragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingFragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens in the addView
    // call, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingFragmentProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverscrollRecyclerView rvProducts) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
  }

  @NonNull
  public static FwShoppingFragmentProductsBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means the error path can only ever report rvProducts.
    missingId: {
      id = ShoppingResources.id.rvProducts;
      OverscrollRecyclerView rvProducts = (OverscrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FwShoppingFragmentProductsBinding((ConstraintLayout) rootView, rvProducts);
    }
    // Builds the message from the resource name so a missing rvProducts is identified by name, not
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
