/*
 * Binds the option menu sheet layout: a ConstraintLayout root holding a back button, two
 * guidelines, logo views, a powered-by image, a caption text and an included selection sheet.
 * inflate builds the layout and delegates to bind, which looks up the children in a fixed order.
 * The included sheet is wrapped by passing its view to
 * FwPlayerPagerOptionMenuSelectionSheetBinding.bind, so that sheet's own children are checked as
 * part of binding this layout.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zendevia.player.pager.R;
import com.zendevia.uikit.widget.LiveBadgeLogoView;

import androidx.viewbinding.ViewBindings;

/**
 * Flattened simple view binding for layout fw_player_pager__fragment_option_menu_sheet.xml
 */
public final class FwPlayerPagerFragmentOptionMenuSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LiveBadgeLogoView imgLogoWithBadge;

  @NonNull
  public final ImageView ivPoweredBy;

  /**
   * Holds the nested binding rather than a bare View, so callers reach menuCard and
   * menuRecyclerView through it.
   */
  @NonNull
  public final FwPlayerPagerOptionMenuSelectionSheetBinding moreOptionsContainer;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public static FwPlayerPagerFragmentOptionMenuSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerFragmentOptionMenuSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root as the sheet's own layout rather
    // than parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fw_player_pager__fragment_option_menu_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FwPlayerPagerFragmentOptionMenuSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline15, @NonNull Guideline guideline90,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imgLogo,
      @NonNull LiveBadgeLogoView imgLogoWithBadge, @NonNull ImageView ivPoweredBy,
      @NonNull FwPlayerPagerOptionMenuSelectionSheetBinding moreOptionsContainer,
      @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.container = container;
    this.guideline15 = guideline15;
    this.guideline90 = guideline90;
    this.imageContainer = imageContainer;
    this.imgLogo = imgLogo;
    this.imgLogoWithBadge = imgLogoWithBadge;
    this.ivPoweredBy = ivPoweredBy;
    this.moreOptionsContainer = moreOptionsContainer;
    this.tvCaption = tvCaption;
  }

  @NonNull
  public static FwPlayerPagerFragmentOptionMenuSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id set to the searched id; the code after
    // the block turns that id into its resource name for the exception.
    missingId: {
      // Lookup order decides which id is named when several are absent: with btn_back and
      // tv_caption both missing, only btn_back is reported.
      id = R.id.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline_15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline_90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogoWithBadge;
      LiveBadgeLogoView imgLogoWithBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoWithBadge == null) {
        break missingId;
      }

      id = R.id.iv_powered_by;
      ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.more_options_container;
      // Fetched as a plain View because its shape is checked by the nested bind below, which casts
      // it to ConstraintLayout.
      View moreOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsContainer == null) {
        break missingId;
      }
      // If the included sheet lacks menu_card or menu_recycler_view, the nested bind throws its
      // own exception naming that inner id, and tv_caption is never checked.
      FwPlayerPagerOptionMenuSelectionSheetBinding binding_moreOptionsContainer = FwPlayerPagerOptionMenuSelectionSheetBinding.bind(moreOptionsContainer);

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new FwPlayerPagerFragmentOptionMenuSheetBinding((ConstraintLayout) rootView, btnBack,
          container, guideline15, guideline90, imageContainer, imgLogo, imgLogoWithBadge,
          ivPoweredBy, binding_moreOptionsContainer, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
