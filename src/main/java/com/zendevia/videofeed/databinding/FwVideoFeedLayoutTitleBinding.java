/*
 * Typed access to one include of the title layout: bind finds the title TextView under the given
 * root and keeps both. The feed item holders get their nested and stacked titles from separate
 * instances of this binding.
 */
package com.zendevia.videofeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevia.videofeed.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the title view of the feed item title layout (included twice in each feed item layout,
 * nested and stacked).
 */
public final class FwVideoFeedLayoutTitleBinding {

  private final FrameLayout rootView;

  public final TextView title;

  private FwVideoFeedLayoutTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedLayoutTitleBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    // Searches only below rootView, so each include finds its own title even though both share the
    // id.
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FwVideoFeedLayoutTitleBinding((FrameLayout) rootView, title);
  }
}
