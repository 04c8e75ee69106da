/*
 * Wraps a chat message item laid out in a ConstraintLayout with an icon, a message text and a user
 * name. inflate creates the layout and passes it to bind, which finds the three children by id and
 * stores them with the root. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerItemChatMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public static FwLivestreamPlayerItemChatMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FwLivestreamPlayerItemChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvMessage, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  /**
   * Each lookup is checked right after it runs, so the first missing id, in the order icon,
   * message, user name, is the one reported and later ids are not searched.
   */
  @NonNull
  public static FwLivestreamPlayerItemChatMessageBinding bind(@NonNull View rootView) {
    // id is reused for each lookup so the error path can turn the current id into its resource
    // name, such as one ending in id/iv_icon.
    int id = R.id.iv_icon;
    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)
      ));
    }

    id = R.id.tv_message;
    TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)
      ));
    }

    id = R.id.tv_user_name;
    TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)
      ));
    }

    // The root cast happens only after all three children are found, so a wrongly typed root fails
    // with a ClassCastException only when the children exist.
    return new FwLivestreamPlayerItemChatMessageBinding((ConstraintLayout) rootView, ivIcon, tvMessage, tvUserName);
  }
}
