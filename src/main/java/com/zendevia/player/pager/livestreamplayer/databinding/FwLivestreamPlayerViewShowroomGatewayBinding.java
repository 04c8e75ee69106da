/*
 * Wraps the showroom-gateway layout in typed references. The layout is a FrameLayout root with an
 * enter button, an access-code field, a lock image, a progress bar, two ConstraintLayout
 * containers and a label. inflate builds the tree from the layout resource and passes it to bind,
 * which resolves all seven children in declaration order and throws on the first missing one. A
 * returned binding therefore always has every field set, and the fields never change afterwards.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewShowroomGatewayBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final AppCompatEditText etAccessCode;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar progress;

  /**
   * Found by its own ID; the FrameLayout root is never reused as either container.
   */
  @NonNull
  public final ConstraintLayout showroomGatewayContainer;

  @NonNull
  public final ConstraintLayout showroomUnlockContainer;

  @NonNull
  public final TextView tvLabel;

  private FwLivestreamPlayerViewShowroomGatewayBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEnter, @NonNull AppCompatEditText etAccessCode, @NonNull ImageView ivLock,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout showroomGatewayContainer,
      @NonNull ConstraintLayout showroomUnlockContainer, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etAccessCode = etAccessCode;
    this.ivLock = ivLock;
    this.progress = progress;
    this.showroomGatewayContainer = showroomGatewayContainer;
    this.showroomUnlockContainer = showroomUnlockContainer;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewShowroomGatewayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewShowroomGatewayBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the new root. With attachToParent true
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_showroom_gateway, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewShowroomGatewayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then searches, so on a break id holds the first absent view. For example,
    // with btnEnter and etAccessCode present but ivLock missing, id is left as R.id.ivLock and the
    // later four views are never searched.
    missingId: {
      id = R.id.btnEnter;
      Button btnEnter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.etAccessCode;
      AppCompatEditText etAccessCode = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAccessCode == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Each result is cast to its declared type, so a view with a matching ID but another type
      // throws ClassCastException instead of the missing-ID error.
      id = R.id.showroomGatewayContainer;
      ConstraintLayout showroomGatewayContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (showroomGatewayContainer == null) {
        break missingId;
      }

      id = R.id.showroomUnlockContainer;
      ConstraintLayout showroomUnlockContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (showroomUnlockContainer == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to FrameLayout here, so a
      // type mismatch on the root surfaces only after every child was found.
      return new FwLivestreamPlayerViewShowroomGatewayBinding((FrameLayout) rootView, btnEnter,
          etAccessCode, ivLock, progress, showroomGatewayContainer, showroomUnlockContainer,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
