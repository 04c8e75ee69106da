/*
 * Binds a TextView and an ImageView that are inflated straight into a parent supplied by the
 * caller, with no root of their own. inflate attaches the layout to the parent and then calls bind
 * on the parent. The lookups therefore search the parent's subtree, and getRoot returns the parent
 * itself. There is no inflate overload without a parent.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewHeartV2Binding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, usually the parent passed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView heartCount;

  @NonNull
  public final ImageView heartImage;

  private FwLivestreamPlayerViewHeartV2Binding(@NonNull View rootView,
      @NonNull TextView heartCount, @NonNull ImageView heartImage) {
    this.rootView = rootView;
    this.heartCount = heartCount;
    this.heartImage = heartImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.heart_count;
      TextView heartCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartCount == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView heartImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View whose subtree holds both ids is accepted.
      return new FwLivestreamPlayerViewHeartV2Binding(rootView, heartCount, heartImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly despite the annotation, so a null parent fails here with the message
    // "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is ignored and
    // parent itself is bound.
    inflater.inflate(R.layout.fw_livestream_player__view_heart_v2, parent);
    return bind(parent);
  }
}
