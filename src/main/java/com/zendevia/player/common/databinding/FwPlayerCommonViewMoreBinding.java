/*
 * Binds the more-control layout. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds the image and live-badge child views and stores
 * them, with the ConstraintLayout root, in one holder whose fields never change. A layout lacking
 * either id fails the same way whichever path is used: a NullPointerException that names the
 * missing id.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;
import com.zendevia.uikit.widget.LiveBadgeLogoView;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LiveBadgeLogoView liveLogoBadge;

  private FwPlayerCommonViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMore, @NonNull LiveBadgeLogoView liveLogoBadge) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.liveLogoBadge = liveLogoBadge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets parent build the root's layout params
   * from its layout_* attributes. The root is added to parent only when attachToParent is true, so
   * parent must then be non-null.
   */
  @NonNull
  public static FwPlayerCommonViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_player_common__view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first failed lookup breaks to the error code with id still set. If only live_logo_badge
    // is absent, the message ends with its full resource name, such as package:id/live_logo_badge.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.live_logo_badge;
      LiveBadgeLogoView liveLogoBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveLogoBadge == null) {
        break missingId;
      }

      return new FwPlayerCommonViewMoreBinding((ConstraintLayout) rootView, imgMore,
          liveLogoBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
