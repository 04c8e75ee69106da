/*
 * Binds the image pager layout: a ConstraintLayout root holding a ViewPager2 and a page indicator
 * TextView. inflate creates the layout and passes its root to bind. bind first looks up the pager
 * and then the indicator, and throws with the name of the first ID it cannot find.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingImagePagerViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 rvImagePager;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public static FwShoppingImagePagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingImagePagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__image_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwShoppingImagePagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 rvImagePager, @NonNull TextView tvPageIndicator) {
    this.rootView = rootView;
    this.rvImagePager = rvImagePager;
    this.tvPageIndicator = tvPageIndicator;
  }

  @NonNull
  public static FwShoppingImagePagerViewBinding bind(@NonNull View rootView) {
    int id;
    // The pager is looked up under rv_image_pager, so the layout must use that ID even though the
    // field is named rvImagePager.
    missingId: {
      id = ShoppingResources.id.rv_image_pager;
      ViewPager2 rvImagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rvImagePager == null) {
        break missingId;
      }

      // Reached only after the pager was found; if the indicator is missing, id now names
      // tvPageIndicator for the error message.
      id = ShoppingResources.id.tvPageIndicator;
      TextView tvPageIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      // Both views are known to be non-null here; the root must be a ConstraintLayout or the cast
      // throws.
      return new FwShoppingImagePagerViewBinding((ConstraintLayout) rootView, rvImagePager,
          tvPageIndicator);
    }
    // Converts whichever ID failed into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
