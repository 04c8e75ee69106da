/*
 * Wraps the hidden product item layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. inflate creates the layout and passes its root to bind. bind checks
 * only that the root is non-null and of the right type.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;

public final class FwShoppingItemHiddenProductBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FwShoppingItemHiddenProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemHiddenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when requested, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_hidden_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingItemHiddenProductBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FwShoppingItemHiddenProductBinding bind(@NonNull View rootView) {
    // There are no IDs to look up, so a null root is the only failure checked here, reported under
    // the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout raises ClassCastException.
    return new FwShoppingItemHiddenProductBinding((ConstraintLayout) rootView);
  }
}
