/*
 * Binds a poll result row: a ProgressBar histogram and two text views for the option's stat and
 * its text, under a ConstraintLayout root. inflate builds
 * R.layout.fw_player_common__item_poll_result_v2 and passes the root to bind. bind finds the three
 * children in a fixed order and either returns a binding holding all of them or throws naming the
 * first id it could not find.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonItemPollResultV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar histogram;

  @NonNull
  public final AppCompatTextView optionStat;

  @NonNull
  public final AppCompatTextView optionText;

  private FwPlayerCommonItemPollResultV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar histogram, @NonNull AppCompatTextView optionStat,
      @NonNull AppCompatTextView optionText) {
    this.rootView = rootView;
    this.histogram = histogram;
    this.optionStat = optionStat;
    this.optionText = optionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's own root. Adding it to
    // parent is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fw_player_common__item_poll_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run histogram, optionStat, optionText, and that order decides which id is reported
      // when more than one is missing.
      id = R.id.histogram;
      ProgressBar histogram = ViewBindings.findChildViewById(rootView, id);
      if (histogram == null) {
        break missingId;
      }

      id = R.id.optionStat;
      AppCompatTextView optionStat = ViewBindings.findChildViewById(rootView, id);
      if (optionStat == null) {
        break missingId;
      }

      id = R.id.optionText;
      AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Because the children are checked first, a wrong root
      // type only surfaces after all three are found.
      return new FwPlayerCommonItemPollResultV2Binding((ConstraintLayout) rootView, histogram,
          optionStat, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
