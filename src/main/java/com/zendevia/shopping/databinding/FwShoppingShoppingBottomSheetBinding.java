/*
 * Gives typed access to the twelve child views of the shopping bottom sheet layout, whose root
 * must be a CoordinatorLayout, among them a ViewPager2 and the ShoppingCtaButton,
 * ShoppingCtaSecondaryButton and ShoppingCartView classes of this package. Either inflate overload
 * creates the layout and passes it to bind, or bind is used on a view tree that already exists.
 * bind resolves the twelve ids in a fixed order and either builds the holder through the private
 * constructor or throws a NullPointerException naming the first id it could not find.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zendevia.shopping.ShoppingResources;
import com.zendevia.shopping.view.ShoppingCartView;
import com.zendevia.shopping.view.ShoppingCtaButton;
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingShoppingBottomSheetBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns it, and for a holder made
   * by inflate it is the inflated layout, never the parent passed in.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final ViewPager2 bottomSheetPager;

  @NonNull
  public final ShoppingCtaButton btnCta;

  @NonNull
  public final ShoppingCtaSecondaryButton btnCtaSecondary;

  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final ConstraintLayout flFooterContainer;

  @NonNull
  public final FrameLayout flFooterSecondary;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final ImageView ivNavigateBack;

  @NonNull
  public final ShoppingCartView ivShoppingCart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found all twelve views non-null.
   */
  private FwShoppingShoppingBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull ViewPager2 bottomSheetPager,
      @NonNull ShoppingCtaButton btnCta, @NonNull ShoppingCtaSecondaryButton btnCtaSecondary,
      @NonNull FrameLayout flFooter, @NonNull ConstraintLayout flFooterContainer,
      @NonNull FrameLayout flFooterSecondary, @NonNull View footerDivider,
      @NonNull ImageView ivDragHandle, @NonNull ImageView ivNavigateBack,
      @NonNull ShoppingCartView ivShoppingCart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetPager = bottomSheetPager;
    this.btnCta = btnCta;
    this.btnCtaSecondary = btnCtaSecondary;
    this.flFooter = flFooter;
    this.flFooterContainer = flFooterContainer;
    this.flFooterSecondary = flFooterSecondary;
    this.footerDivider = footerDivider;
    this.ivDragHandle = ivDragHandle;
    this.ivNavigateBack = ivNavigateBack;
    this.ivShoppingCart = ivShoppingCart;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the root's layout params from the
    // layout file are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Root is handed to the inflater only for layout params; attachToRoot is forced false so the
    // inflated view itself comes back for bind, and attaching happens below.
    View view = inflater.inflate(ShoppingResources.layout.fw_shopping__shopping_bottom_sheet, root, false);
    // Requires a non-null root when true, otherwise addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order of the constructor's parameters; if, say, fl_footer and tv_title
    // are both absent, the first four lookups succeed, fl_footer breaks out at the fifth, and
    // tv_title is never checked.
    missingId: {
      id = ShoppingResources.id.bottom_sheet_layout;
      ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = ShoppingResources.id.bottom_sheet_pager;
      ViewPager2 bottomSheetPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPager == null) {
        break missingId;
      }

      id = ShoppingResources.id.btn_cta;
      ShoppingCtaButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = ShoppingResources.id.btn_cta_secondary;
      ShoppingCtaSecondaryButton btnCtaSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnCtaSecondary == null) {
        break missingId;
      }

      id = ShoppingResources.id.fl_footer;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = ShoppingResources.id.fl_footer_container;
      ConstraintLayout flFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFooterContainer == null) {
        break missingId;
      }

      id = ShoppingResources.id.fl_footer_secondary;
      FrameLayout flFooterSecondary = ViewBindings.findChildViewById(rootView, id);
      if (flFooterSecondary == null) {
        break missingId;
      }

      id = ShoppingResources.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_drag_handle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_navigate_back;
      ImageView ivNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateBack == null) {
        break missingId;
      }

      id = ShoppingResources.id.iv_shopping_cart;
      // findChildViewById is generic, so if the view with this id is not a ShoppingCartView the
      // assignment throws ClassCastException instead of reaching the null check.
      ShoppingCartView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = ShoppingResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException unless
      // the bound view is a CoordinatorLayout.
      return new FwShoppingShoppingBottomSheetBinding((CoordinatorLayout) rootView,
          bottomSheetLayout, bottomSheetPager, btnCta, btnCtaSecondary, flFooter,
          flFooterContainer, flFooterSecondary, footerDivider, ivDragHandle, ivNavigateBack,
          ivShoppingCart, tvTitle);
    }
    // getResourceName yields a package:type/entry name, making the message identify the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
