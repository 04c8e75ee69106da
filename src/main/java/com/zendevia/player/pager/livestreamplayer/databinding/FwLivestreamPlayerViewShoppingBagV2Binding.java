/*
 * Wraps the shopping-bag layout, whose root is a single ImageView, in a typed reference. inflate
 * builds it from the layout resource and bind casts the root; no child lookup happens, so no
 * missing-ID error is possible.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewShoppingBagV2Binding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgShoppingBag;

  private FwLivestreamPlayerViewShoppingBagV2Binding(@NonNull ImageView rootView,
      @NonNull ImageView imgShoppingBag) {
    this.rootView = rootView;
    this.imgShoppingBag = imgShoppingBag;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__view_shopping_bag_v2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so this check throws a NullPointerException
    // naming rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so imgShoppingBag and rootView are the same object; a root of
    // another type throws ClassCastException.
    ImageView imgShoppingBag = (ImageView) rootView;
    return new FwLivestreamPlayerViewShoppingBagV2Binding((ImageView) rootView,
        imgShoppingBag);
  }
}
