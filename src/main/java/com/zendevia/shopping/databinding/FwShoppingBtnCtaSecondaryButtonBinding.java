/*
 * Binds the secondary call-to-action button layout, whose button, dimOverlay and loader IDs and
 * view types match the primary button binding, to a holder of typed references under a
 * ConstraintLayout root. Inflation reads a different layout resource and then goes through the
 * same bind step. That step checks the three IDs in order and fails on the first one it cannot
 * find among the root's children.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;
import com.zendevia.uikit.widget.FwProgressBar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingBtnCtaSecondaryButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final FwProgressBar loader;

  @NonNull
  public static FwShoppingBtnCtaSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without container layout params; the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingBtnCtaSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__btn_cta_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingBtnCtaSecondaryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull View dimOverlay, @NonNull FwProgressBar loader) {
    this.rootView = rootView;
    this.button = button;
    this.dimOverlay = dimOverlay;
    this.loader = loader;
  }

  @NonNull
  public static FwShoppingBtnCtaSecondaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the code after the block always knows which ID
    // broke out. If the button lookup fails, the remaining two IDs are never checked.
    missingId: {
      id = ShoppingResources.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ShoppingResources.id.dimOverlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = ShoppingResources.id.loader;
      FwProgressBar loader = (FwProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field of the holder
      // is set. The root must be a ConstraintLayout or this cast throws.
      return new FwShoppingBtnCtaSecondaryButtonBinding((ConstraintLayout) rootView, button,
          dimOverlay, loader);
    }
    // getResourceName turns the numeric ID into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
