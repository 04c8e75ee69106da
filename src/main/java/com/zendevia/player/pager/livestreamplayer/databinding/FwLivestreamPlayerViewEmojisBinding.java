/*
 * Binds a layout whose root is a FrameLayout holding a single RecyclerView and exposes both. The
 * inflate overloads create the tree and pass its root to bind. bind throws a NullPointerException
 * naming the id if the RecyclerView is absent.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewEmojisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView emojis;

  private FwLivestreamPlayerViewEmojisBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView emojis) {
    this.rootView = rootView;
    this.emojis = emojis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent. A given
    // parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_emojis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewEmojisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break here always reports R.id.emojis.
    missingId: {
      id = R.id.emojis;
      RecyclerView emojis = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emojis == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FwLivestreamPlayerViewEmojisBinding((FrameLayout) rootView, emojis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
