/*
 * Binds a LinearLayout-rooted layout that contains a RecyclerView and an ImageView. Both inflate
 * overloads inflate the layout and call bind on the inflated root. bind returns a binding only
 * when both children are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewEmojisV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView emojis;

  @NonNull
  public final ImageView ivCloseEmoji;

  private FwLivestreamPlayerViewEmojisV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emojis, @NonNull ImageView ivCloseEmoji) {
    this.rootView = rootView;
    this.emojis = emojis;
    this.ivCloseEmoji = ivCloseEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a container are not applied
    // and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind requires; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_emojis_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emojis;
      RecyclerView emojis = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emojis == null) {
        break missingId;
      }

      // This lookup runs only after emojis was found, so if both are missing the message names
      // emojis, not iv_close_emoji.
      id = R.id.iv_close_emoji;
      ImageView ivCloseEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEmoji == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element, otherwise ClassCastException.
      return new FwLivestreamPlayerViewEmojisV2Binding((LinearLayout) rootView, emojis,
          ivCloseEmoji);
    }
    // id holds the lookup that failed, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
