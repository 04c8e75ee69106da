/*
 * Maps the title bar layout to typed references for its close, live badge, more, mute, subtitle,
 * title and viewer count views, plus the root ConstraintLayout. inflate produces the layout and
 * passes its root to bind. bind looks up the seven child views by id in a fixed order and either
 * returns a binding or throws for the first one it cannot find. titleBarContainer and the private
 * rootView are the same object.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.widget.caption.SubtitleToggleView;
import com.zendevia.player.common.widget.close.CloseView;
import com.zendevia.player.common.widget.livebadge.LiveBadgeView;
import com.zendevia.player.common.widget.more.MoreView;
import com.zendevia.player.common.widget.mute.MuteToggleView;
import com.zendevia.player.common.widget.title.TitleView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation.ViewerCountView;

/**
 * Fields are final and set once by the private constructor, which bind calls only when every
 * lookup has succeeded.
 */
public final class FwLivestreamPlayerLayoutTitleBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseView close;

  @NonNull
  public final LiveBadgeView liveBadge;

  @NonNull
  public final MoreView more;

  @NonNull
  public final MuteToggleView muteToggle;

  @NonNull
  public final SubtitleToggleView subtitleToggle;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  @NonNull
  public final ViewerCountView viewerCount;

  private FwLivestreamPlayerLayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseView close, @NonNull LiveBadgeView liveBadge, @NonNull MoreView more,
      @NonNull MuteToggleView muteToggle, @NonNull SubtitleToggleView subtitleToggle,
      @NonNull TitleView title, @NonNull ConstraintLayout titleBarContainer,
      @NonNull ViewerCountView viewerCount) {
    this.rootView = rootView;
    this.close = close;
    this.liveBadge = liveBadge;
    this.more = more;
    this.muteToggle = muteToggle;
    this.subtitleToggle = subtitleToggle;
    this.title = title;
    this.titleBarContainer = titleBarContainer;
    this.viewerCount = viewerCount;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootView, exposed under the plain View type.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent; parent,
    // when given, only supplies layout params. Any attach is done below by addView.
    View root = inflater.inflate(R.layout.fw_livestream_player__layout_title_bar, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to search for, so after any break id names the absent
    // view. If both more and title are absent, more is checked first and is the one reported.
    missingId: {
      id = R.id.close;
      CloseView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.live_badge;
      LiveBadgeView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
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

      id = R.id.subtitle_toggle;
      SubtitleToggleView subtitleToggle = ViewBindings.findChildViewById(rootView, id);
      if (subtitleToggle == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic result is cast to TitleView on assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out.
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched for; this cast needs a
      // ConstraintLayout root.
      ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;

      id = R.id.viewer_count;
      ViewerCountView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      return new FwLivestreamPlayerLayoutTitleBarBinding((ConstraintLayout) rootView, close,
          liveBadge, more, muteToggle, subtitleToggle, title, titleBarContainer, viewerCount);
    }
    // Builds the message from the resource name, for example ending in id/viewer_count when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
