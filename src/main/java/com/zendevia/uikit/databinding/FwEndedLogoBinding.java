/*
 * Inflates or wraps a view hierarchy and exposes its eleven required children as final fields, so
 * callers reach them without repeated ID lookups. Both inflate overloads pass the new root to
 * bind. bind looks up each required ID under that root, then either builds the binding or throws
 * an exception naming the first ID it could not find. A binding holds only references fixed at
 * construction and keeps no other state, and bind is static, so it can be called again on the same
 * root at any time.
 */
package com.zendevia.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zendevia.uikit.UikitResources;

import androidx.viewbinding.ViewBindings;

public final class FwEndedLogoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomLabelGuideline;

  @NonNull
  public final Guideline bottomPaddingGuideline;

  @NonNull
  public final Guideline endLabelGuideline;

  @NonNull
  public final Guideline endPaddingGuideline;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Guideline startLabelGuideline;

  @NonNull
  public final Guideline startPaddingGuideline;

  @NonNull
  public final Guideline topLabelGuideline;

  @NonNull
  public final Guideline topPaddingGuideline;

  @NonNull
  public final AppCompatTextView tvLiveLabel;

  @NonNull
  public final View viewBorder;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FwEndedLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomLabelGuideline, @NonNull Guideline bottomPaddingGuideline,
      @NonNull Guideline endLabelGuideline, @NonNull Guideline endPaddingGuideline,
      @NonNull ImageView logoImageView, @NonNull Guideline startLabelGuideline,
      @NonNull Guideline startPaddingGuideline, @NonNull Guideline topLabelGuideline,
      @NonNull Guideline topPaddingGuideline, @NonNull AppCompatTextView tvLiveLabel,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.bottomLabelGuideline = bottomLabelGuideline;
    this.bottomPaddingGuideline = bottomPaddingGuideline;
    this.endLabelGuideline = endLabelGuideline;
    this.endPaddingGuideline = endPaddingGuideline;
    this.logoImageView = logoImageView;
    this.startLabelGuideline = startLabelGuideline;
    this.startPaddingGuideline = startPaddingGuideline;
    this.topLabelGuideline = topLabelGuideline;
    this.topPaddingGuideline = topPaddingGuideline;
    this.tvLiveLabel = tvLiveLabel;
    this.viewBorder = viewBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the XML root are not turned into layout
   * params and the caller must add the view itself.
   */
  @NonNull
  public static FwEndedLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static FwEndedLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. inflate then
    // returns the layout's own root rather than parent, which is the view bind must receive, while
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(UikitResources.layout.fw__ended_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all eleven IDs, or the cast in the return
   * step fails with ClassCastException.
   */
  @NonNull
  public static FwEndedLogoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block, skips the return and falls through to the throw. id
    // always holds the ID currently being checked, so the message names the first missing ID in
    // this lookup order.
    missingId: {
      id = UikitResources.ViewIds.bottom_label_guideline;
      Guideline bottomLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.bottom_padding_guideline;
      Guideline bottomPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.end_label_guideline;
      Guideline endLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endLabelGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.end_padding_guideline;
      Guideline endPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endPaddingGuideline == null) {
        break missingId;
      }

      // Example: if the logo image is absent, the four guidelines before it are found, id is set
      // here and the break fires. The exception text then ends with this ID's resource name, and
      // the IDs after it are never checked.
      id = UikitResources.ViewIds.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.start_label_guideline;
      Guideline startLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startLabelGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.start_padding_guideline;
      Guideline startPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startPaddingGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.top_label_guideline;
      Guideline topLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topLabelGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.top_padding_guideline;
      Guideline topPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topPaddingGuideline == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.tv_live_label;
      AppCompatTextView tvLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = UikitResources.ViewIds.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      return new FwEndedLogoBinding((ConstraintLayout) rootView, bottomLabelGuideline,
          bottomPaddingGuideline, endLabelGuideline, endPaddingGuideline, logoImageView,
          startLabelGuideline, startPaddingGuideline, topLabelGuideline, topPaddingGuideline,
          tvLiveLabel, viewBorder);
    }
    // getResourceName gives a full "package:type/entry" name, which is easier to match against the
    // layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time rather than later, when a null field would first
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
