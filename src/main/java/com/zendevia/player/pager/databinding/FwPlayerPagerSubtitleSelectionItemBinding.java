/*
 * Binds one subtitle selection row: a ConstraintLayout root, also exposed as layoutSelectionItem,
 * holding a tick image and a button carrying the subtitle title. inflate builds the row and
 * delegates to bind, which casts the root and then finds the two children by id. It throws a
 * NullPointerException naming the first absent one.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.R;

import androidx.viewbinding.ViewBindings;

/**
 * Flattened simple view binding for layout fw_player_pager__subtitle_selection_item.xml
 */
public final class FwPlayerPagerSubtitleSelectionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSelectionItem;

  @NonNull
  public final AppCompatImageView subtitleSelectionTick;

  /**
   * Declared as an AppCompatButton, so a view with this id of another type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatButton tvSubtitleSelectionTitle;

  @NonNull
  public static FwPlayerPagerSubtitleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerSubtitleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row as the returned root; the manual addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fw_player_pager__subtitle_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FwPlayerPagerSubtitleSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSelectionItem, @NonNull AppCompatImageView subtitleSelectionTick,
      @NonNull AppCompatButton tvSubtitleSelectionTitle) {
    this.rootView = rootView;
    this.layoutSelectionItem = layoutSelectionItem;
    this.subtitleSelectionTick = subtitleSelectionTick;
    this.tvSubtitleSelectionTitle = tvSubtitleSelectionTitle;
  }

  @NonNull
  public static FwPlayerPagerSubtitleSelectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before either child is looked up.
      ConstraintLayout layoutSelectionItem = (ConstraintLayout) rootView;

      id = R.id.subtitle_selection_tick;
      AppCompatImageView subtitleSelectionTick = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSelectionTick == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_selection_title;
      // Reached only when the tick was found; if both are absent, the message names
      // subtitle_selection_tick.
      AppCompatButton tvSubtitleSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSelectionTitle == null) {
        break missingId;
      }

      return new FwPlayerPagerSubtitleSelectionItemBinding((ConstraintLayout) rootView,
          layoutSelectionItem, subtitleSelectionTick, tvSubtitleSelectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
