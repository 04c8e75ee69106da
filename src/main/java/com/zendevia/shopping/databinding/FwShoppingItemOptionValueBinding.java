/*
 * Binds the option value item layout, a ConstraintLayout root with two TextViews, title and
 * tv_unavailable, to a holder with typed fields for both. inflate creates the item and passes its
 * root to bind. bind looks up title first and then tv_unavailable. It throws with the resource
 * name of the first ID it cannot find, so a holder always has both text views.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingItemOptionValueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUnavailable;

  @NonNull
  public static FwShoppingItemOptionValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemOptionValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__item_option_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingItemOptionValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView tvUnavailable) {
    this.rootView = rootView;
    this.title = title;
    this.tvUnavailable = tvUnavailable;
  }

  @NonNull
  public static FwShoppingItemOptionValueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error exit. id always holds the ID being searched, so a
    // layout missing both views reports title.
    missingId: {
      id = ShoppingResources.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout ID is tv_unavailable while the field is tvUnavailable; the lookup must use the
      // resource name as written.
      id = ShoppingResources.id.tv_unavailable;
      TextView tvUnavailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new FwShoppingItemOptionValueBinding((ConstraintLayout) rootView, title, tvUnavailable);
    }
    // Turns the failed numeric ID into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
