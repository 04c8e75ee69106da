/*
 * Holds references to the eleven required children of the fw__live_logo layout: eight guidelines,
 * a logo image, a label text view and a border view under a ConstraintLayout root. The two inflate
 * overloads create the hierarchy and hand its root to bind, which either returns a fully populated
 * binding or throws an exception naming the first missing ID. It reads the same ID constants in
 * the same order as FwEndedLogoBinding and differs from it only in the layout resource it
 * inflates.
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

public final class FwLiveLogoBinding {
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

  /**
   * bind receives this through a generic lookup, so a view with this ID that is not an
   * AppCompatTextView fails with ClassCastException at assignment.
   */
  @NonNull
  public final AppCompatTextView tvLiveLabel;

  @NonNull
  public final View viewBorder;

  private FwLiveLogoBinding(@NonNull ConstraintLayout rootView,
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
   * Shortcut for a detached binding: parent is null and attachToParent is false.
   */
  @NonNull
  public static FwLiveLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLiveLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root that
    // bind expects; a non-null parent still provides its layout params.
    View root = inflater.inflate(UikitResources.layout.fw__live_logo, parent, false);
    // Adding by hand requires a non-null parent; passing null together with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before the constructor runs, so a partially filled binding is never
   * returned.
   */
  @NonNull
  public static FwLiveLogoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands after this block, and id then carries the ID that failed.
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

      // viewBorder is looked up as a plain View, so a view of any type with this ID satisfies it.
      id = UikitResources.ViewIds.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Casting rootView requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, after all eleven lookups have succeeded.
      return new FwLiveLogoBinding((ConstraintLayout) rootView, bottomLabelGuideline,
          bottomPaddingGuideline, endLabelGuideline, endPaddingGuideline, logoImageView,
          startLabelGuideline, startPaddingGuideline, topLabelGuideline, topPaddingGuideline,
          tvLiveLabel, viewBorder);
    }
    // Resolves id to its resource name for the message; an ID with no resource entry would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
