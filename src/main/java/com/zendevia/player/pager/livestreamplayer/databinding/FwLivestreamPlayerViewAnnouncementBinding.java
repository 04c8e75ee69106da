/*
 * Binds the announcement layout, whose root is a HorizontalScrollView, to typed references.
 * inflate creates the layout and hands the root to bind. bind finds the announcements LinearLayout
 * and the lblAnnouncement1 label by id and throws if either is missing. announcementContainer is
 * the root view itself.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Holds three public references plus the private root, all set once by the private constructor
 * that only bind calls.
 */
public final class FwLivestreamPlayerViewAnnouncementBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView announcementContainer;

  @NonNull
  public final LinearLayout announcements;

  @NonNull
  public final AppCompatTextView lblAnnouncement1;

  private FwLivestreamPlayerViewAnnouncementBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView announcementContainer, @NonNull LinearLayout announcements,
      @NonNull AppCompatTextView lblAnnouncement1) {
    this.rootView = rootView;
    this.announcementContainer = announcementContainer;
    this.announcements = announcements;
    this.lblAnnouncement1 = lblAnnouncement1;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public HorizontalScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the layout root; attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The cast runs before id is first assigned, but no break can occur before that assignment, so
    // id is always set when the throw is reached. A root that is not a HorizontalScrollView throws
    // ClassCastException here instead.
    missingId: {
      HorizontalScrollView announcementContainer = (HorizontalScrollView) rootView;

      id = R.id.announcements;
      LinearLayout announcements = ViewBindings.findChildViewById(rootView, id);
      if (announcements == null) {
        break missingId;
      }

      // Reached only after announcements was found; if this label is absent, the error names
      // lblAnnouncement1.
      id = R.id.lblAnnouncement1;
      AppCompatTextView lblAnnouncement1 = ViewBindings.findChildViewById(rootView, id);
      if (lblAnnouncement1 == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewAnnouncementBinding((HorizontalScrollView) rootView,
          announcementContainer, announcements, lblAnnouncement1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
