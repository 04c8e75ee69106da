/*
 * Binds the loading-feed layout to references for its loading item container and its progress bar.
 * inflate builds the tree, and bind checks both children in order and returns a holder. bind
 * throws, naming the first id it could not find, if either child is missing.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.uikit.widget.FwProgressBar;
import com.zendevia.videofeed.R;

import androidx.viewbinding.ViewBindings;

/**
 * The two fields are set once at bind time and always point into the same inflated tree.
 */
public final class FwVideoFeedViewLoadingFeedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingItem;

  @NonNull
  public final FwProgressBar progressBar;

  private FwVideoFeedViewLoadingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingItem, @NonNull FwProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingItem = loadingItem;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately, so bind
    // still receives this layout's root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fw_video_feed__view_loading_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is absent.
    int id;
    // loading_item is checked first. If both children are missing, the exception names
    // loading_item.
    missingId: {
      id = R.id.loading_item;
      FrameLayout loadingItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingItem == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view with this id that is not an FwProgressBar causes a ClassCastException instead of
      // the missing-view error.
      FwProgressBar progressBar = (FwProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups pass. A root of another
      // class fails at this cast.
      return new FwVideoFeedViewLoadingFeedBinding((ConstraintLayout) rootView, loadingItem,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
