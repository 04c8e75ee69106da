/*
 * Binds the second title bar layout, which uses the same ids as the first title bar but holds
 * TitleViewV2 and ViewerCountViewV2 in the title and viewer count slots. inflate creates the view
 * tree and bind resolves its seven child views by id, returning a binding or throwing on the first
 * absent one. The root ConstraintLayout is kept both privately as rootView and publicly as
 * titleBarContainer.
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
import com.zendevia.player.common.widget.title.TitleViewV2;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation.ViewerCountViewV2;

/**
 * The constructor is private and the fields are final, so a binding's references stay fixed to the
 * view tree that bind was given.
 */
public final class FwLivestreamPlayerLayoutTitleBarV2Binding {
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
  public final TitleViewV2 title;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  @NonNull
  public final ViewerCountViewV2 viewerCount;

  private FwLivestreamPlayerLayoutTitleBarV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CloseView close, @NonNull LiveBadgeView liveBadge, @NonNull MoreView more,
      @NonNull MuteToggleView muteToggle, @NonNull SubtitleToggleView subtitleToggle,
      @NonNull TitleViewV2 title, @NonNull ConstraintLayout titleBarContainer,
      @NonNull ViewerCountViewV2 viewerCount) {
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
    // Delegates to getRootView; the result is identical, only the declared type is wider.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not built against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the return value is this layout's root, which bind expects; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.fw_livestream_player__layout_title_bar_v2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerLayoutTitleBarV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block is left either by the return at its end or by a break, and every break
    // follows an assignment to id, so id is defined at the throw below. Views are checked in the
    // order close, live_badge, more, mute_toggle, subtitle_toggle, title, viewer_count.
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
      // The title must be a TitleViewV2; the assignment casts the found view and throws
      // ClassCastException for a view of another type.
      TitleViewV2 title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;

      id = R.id.viewer_count;
      // Likewise, the viewer count must be a ViewerCountViewV2 or the assignment throws.
      ViewerCountViewV2 viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      return new FwLivestreamPlayerLayoutTitleBarV2Binding((ConstraintLayout) rootView, close,
          liveBadge, more, muteToggle, subtitleToggle, title, titleBarContainer, viewerCount);
    }
    // id here is the first missing one, so the message names exactly one view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
