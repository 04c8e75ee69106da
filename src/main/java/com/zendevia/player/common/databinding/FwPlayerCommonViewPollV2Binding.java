/*
 * Binds the second poll layout: a ConstraintLayout root with a close-or-collapse image,
 * description and expanded-title texts, an expand container and a poll RecyclerView. Inflate
 * builds the tree and hands its root to bind, which collects the children into a holder whose
 * fields stay fixed for its life. The root is exposed twice, through getRoot and through the
 * container field.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewPollV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeOrCollapse;

  /**
   * Not a separate child: bind sets this field to the root view itself, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final AppCompatTextView titleExpanded;

  private FwPlayerCommonViewPollV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeOrCollapse, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView description, @NonNull LinearLayout expandContainer,
      @NonNull RecyclerView pollRecyclerView, @NonNull AppCompatTextView titleExpanded) {
    this.rootView = rootView;
    this.closeOrCollapse = closeOrCollapse;
    this.container = container;
    this.description = description;
    this.expandContainer = expandContainer;
    this.pollRecyclerView = pollRecyclerView;
    this.titleExpanded = titleExpanded;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewPollV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it only
   * after inflation with attachToRoot false.
   */
  @NonNull
  public static FwPlayerCommonViewPollV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_player_common__view_poll_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewPollV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.close_or_collapse;
      AppCompatImageView closeOrCollapse = ViewBindings.findChildViewById(rootView, id);
      if (closeOrCollapse == null) {
        break missingId;
      }

      // This cast sits between the first and second lookups. If close_or_collapse is present and
      // the root is not a ConstraintLayout, it throws ClassCastException before description,
      // expand_container, poll_recycler_view or title_expanded are checked. A missing
      // close_or_collapse is still reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.poll_recycler_view;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_expanded;
      AppCompatTextView titleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (titleExpanded == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail here, because the earlier cast already
      // passed.
      return new FwPlayerCommonViewPollV2Binding((ConstraintLayout) rootView, closeOrCollapse,
          container, description, expandContainer, pollRecyclerView, titleExpanded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
