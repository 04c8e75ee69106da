/*
 * Wraps the update-username layout and exposes its label TextView. Inflation and binding form one
 * chain: inflate creates the root without attaching it and adds it to the parent when asked and
 * one is given. bind then finds lbl_update_username under that root and fails fast if the layout
 * does not contain it.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.ecomm.global.in.R;

/**
 * Binding of fw_livestream_player__view_update_username.xml (the "change username" label). Its resources are read from the app's generated R table,
 * since the hand-written livestream player table does not list them all.
 */
public final class FwLivestreamPlayerViewUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lblUpdateUsername;

  private FwLivestreamPlayerViewUpdateUsernameBinding(@NonNull View rootView, @NonNull TextView lblUpdateUsername) {
    this.rootView = rootView;
    this.lblUpdateUsername = lblUpdateUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind then
    // searches; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_update_username, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewUpdateUsernameBinding bind(@NonNull View rootView) {
    TextView lblUpdateUsername = ViewBindings.findChildViewById(rootView, R.id.lbl_update_username);
    // Throws with the resource name of the missing id, so a renamed or removed label in the XML
    // surfaces at bind time.
    if (lblUpdateUsername == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.lbl_update_username)));
    }
    return new FwLivestreamPlayerViewUpdateUsernameBinding(rootView, lblUpdateUsername);
  }
}
