/*
 * Binds the option menu selection sheet: a ConstraintLayout root holding a CardView menu card and
 * a RecyclerView for the menu entries. inflate builds the layout and delegates to bind, which
 * finds both children below the root before casting the root. A missing child raises a
 * NullPointerException naming the first absent id. The same bind also wraps this sheet where it is
 * included in the option menu sheet binding.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevia.player.pager.R;

import androidx.viewbinding.ViewBindings;

/**
 * Flattened simple view binding for layout fw_player_pager__option_menu_selection_sheet.xml
 */
public final class FwPlayerPagerOptionMenuSelectionSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView menuCard;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public static FwPlayerPagerOptionMenuSelectionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerOptionMenuSelectionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the sheet root, not parent, is what bind receives; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fw_player_pager__option_menu_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FwPlayerPagerOptionMenuSelectionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView menuCard, @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.menuCard = menuCard;
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static FwPlayerPagerOptionMenuSelectionSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If menu_card is absent, the break leaves id as R.id.menu_card, so the message names
      // menu_card even when the recycler view is absent too.
      id = R.id.menu_card;
      CardView menuCard = ViewBindings.findChildViewById(rootView, id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when both children exist.
      return new FwPlayerPagerOptionMenuSelectionSheetBinding((ConstraintLayout) rootView, menuCard,
          menuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
