/*
 * Binds the video-feed layout to references for its error text, progress bar and list view, plus
 * the root layout itself. inflate creates the tree and hands it to bind. bind resolves the
 * required children in a fixed order and builds a holder whose public final fields give callers
 * direct access. If one of the three children is absent, bind throws naming that child's id, and
 * no holder is returned.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.uikit.widget.FwProgressBar;
import com.zendevia.videofeed.FireworkRecyclerView;
import com.zendevia.videofeed.R;

import androidx.viewbinding.ViewBindings;

public final class FwVideoFeedViewVideoFeedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorView;

  /**
   * parentLayout is the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FwProgressBar progressBar;

  @NonNull
  public final FireworkRecyclerView recyclerView;

  private FwVideoFeedViewVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorView, @NonNull ConstraintLayout parentLayout,
      @NonNull FwProgressBar progressBar, @NonNull FireworkRecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedViewVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedViewVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind receives this layout's root. parent
    // must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fw_video_feed__view_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedViewVideoFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is absent.
    int id;
    // The search order is error_view, progress_bar, recycler_view. id always holds the one being
    // searched, so the exception names the first of these that is missing.
    missingId: {
      id = R.id.error_view;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup. If it is not a ConstraintLayout, a
      // ClassCastException is thrown before progress_bar and recycler_view are checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      FwProgressBar progressBar = (FwProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A child with this id of another type throws ClassCastException, not the missing-view
      // exception.
      FireworkRecyclerView recyclerView = (FireworkRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This return is reached only after all three lookups succeed. The root fills both rootView
      // and parentLayout.
      return new FwVideoFeedViewVideoFeedBinding((ConstraintLayout) rootView, errorView,
          parentLayout, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
