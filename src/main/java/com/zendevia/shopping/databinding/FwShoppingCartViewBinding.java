/*
 * Binds the shopping cart view layout's badge and cart icon. inflate merges the layout into a
 * required parent, and bind then searches that parent. The badge is found first, then
 * iv_shopping_cart. A missing view makes bind throw with that view's resource name.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingCartViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView ivShoppingCart;

  private FwShoppingCartViewBinding(@NonNull View rootView, @NonNull View badge,
      @NonNull ImageView ivShoppingCart) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivShoppingCart = ivShoppingCart;
  }

  /**
   * The root has no narrower type than View because it is whatever container was supplied to bind.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingCartViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single error exit; id records the lookup that failed, so the badge
    // is reported when both views are absent.
    missingId: {
      id = ShoppingResources.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_shopping_cart;
      ImageView ivShoppingCart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      return new FwShoppingCartViewBinding(rootView, badge, ivShoppingCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FwShoppingCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the required parent explicitly, since both the inflation and the binding below depend
    // on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it, so bind(parent) can locate badge
    // and iv_shopping_cart.
    inflater.inflate(ShoppingResources.layout.fw_shopping__cart_view, parent);
    return bind(parent);
  }
}
