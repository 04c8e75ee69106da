/*
 * Binds the player's title bar: a ConstraintLayout holding close, more, mute toggle, subtitle
 * toggle and title widgets plus a spacer view. inflate builds
 * R.layout.fw_player_common__layout_title_bar and passes the root to bind, which finds the six
 * children in a fixed order and stops at the first absent one. titleBarContainer is not a separate
 * child; it is the root cast to ConstraintLayout, so it and getRoot return the same object.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;
import com.zendevia.player.common.widget.caption.SubtitleToggleView;
import com.zendevia.player.common.widget.close.CloseView;
import com.zendevia.player.common.widget.more.MoreView;
import com.zendevia.player.common.widget.mute.MuteToggleView;
import com.zendevia.player.common.widget.title.TitleView;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonLayoutTitleBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseView close;

  @NonNull
  public final MoreView more;

  @NonNull
  public final MuteToggleView muteToggle;

  /**
   * Typed as plain View, so any view type carrying the spacer id satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final SubtitleToggleView subtitleToggle;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  private FwPlayerCommonLayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseView close, @NonNull MoreView more, @NonNull MuteToggleView muteToggle,
      @NonNull View spacer, @NonNull SubtitleToggleView subtitleToggle, @NonNull TitleView title,
      @NonNull ConstraintLayout titleBarContainer) {
    this.rootView = rootView;
    this.close = close;
    this.more = more;
    this.muteToggle = muteToggle;
    this.spacer = spacer;
    this.subtitleToggle = subtitleToggle;
    this.title = title;
    this.titleBarContainer = titleBarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_player_common__layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Six lookups run from close to title. A missing view ends the chain, and the ones after it
      // are never searched.
      id = R.id.close;
      CloseView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.more;
      MoreView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.mute_toggle;
      MuteToggleView muteToggle = ViewBindings.findChildViewById(rootView, id);
      if (muteToggle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitle_toggle;
      SubtitleToggleView subtitleToggle = ViewBindings.findChildViewById(rootView, id);
      if (subtitleToggle == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after every child is found. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;

      return new FwPlayerCommonLayoutTitleBarBinding((ConstraintLayout) rootView, close, more,
          muteToggle, spacer, subtitleToggle, title, titleBarContainer);
    }
    // Example: if the layout lacked both mute_toggle and title, close and more are found, the
    // chain stops at R.id.mute_toggle, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
