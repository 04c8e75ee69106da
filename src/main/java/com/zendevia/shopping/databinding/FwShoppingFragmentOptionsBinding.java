/*
 * Wraps the options screen layout, a ConstraintLayout holding a single OverscrollRecyclerView, in
 * a holder with a typed reference to that list. Either inflate overload creates the layout and
 * passes its root to bind. bind finds rvOptions by ID or throws naming that ID, so a holder always
 * has a non-null list.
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

public final class FwShoppingFragmentOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverscrollRecyclerView rvOptions;

  @NonNull
  public static FwShoppingFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, suited to a caller that attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only provides layout params here; the root is attached solely by addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingFragmentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverscrollRecyclerView rvOptions) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
  }

  @NonNull
  public static FwShoppingFragmentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the error path can report only rvOptions.
    missingId: {
      id = ShoppingResources.id.rvOptions;
      OverscrollRecyclerView rvOptions = (OverscrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // raises ClassCastException.
      return new FwShoppingFragmentOptionsBinding((ConstraintLayout) rootView, rvOptions);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
