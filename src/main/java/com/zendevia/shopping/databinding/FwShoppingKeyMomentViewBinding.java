/*
 * Inflates the key-moment view layout and keeps typed references to its root FrameLayout and two
 * AppCompatTextView children, a dark one and a light one. Both inflate overloads end in bind,
 * which requires both text views and throws with the missing id otherwise. The references are set
 * once in the private constructor.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevia.shopping.ShoppingResources;

import androidx.viewbinding.ViewBindings;

public final class FwShoppingKeyMomentViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView keyMomentDark;

  @NonNull
  public final AppCompatTextView keyMomentLight;

  private FwShoppingKeyMomentViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView keyMomentDark, @NonNull AppCompatTextView keyMomentLight) {
    // Unlike the product layouts, this root is a FrameLayout, and bind casts to that type.
    this.rootView = rootView;
    this.keyMomentDark = keyMomentDark;
    this.keyMomentLight = keyMomentLight;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingKeyMomentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingKeyMomentViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself, even when a parent is passed for
    // layout params.
    View root = inflater.inflate(ShoppingResources.layout.fw_shopping__key_moment_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingKeyMomentViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // keyMomentDark is checked before keyMomentLight, so a layout missing both reports
    // id/keyMomentDark.
    missingId: {
      id = ShoppingResources.id.keyMomentDark;
      AppCompatTextView keyMomentDark = ViewBindings.findChildViewById(rootView, id);
      if (keyMomentDark == null) {
        break missingId;
      }

      id = ShoppingResources.id.keyMomentLight;
      AppCompatTextView keyMomentLight = ViewBindings.findChildViewById(rootView, id);
      if (keyMomentLight == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FwShoppingKeyMomentViewBinding((FrameLayout) rootView, keyMomentDark,
          keyMomentLight);
    }
    // The id of the first missing child becomes a package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
