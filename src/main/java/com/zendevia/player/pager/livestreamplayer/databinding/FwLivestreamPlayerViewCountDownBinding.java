/*
 * Wraps an inflated count-down layout and exposes its root LinearLayout and sixteen child views as
 * final fields. Both inflate overloads build the view tree from one layout resource and hand its
 * root to bind. bind looks up every child by id in a fixed order and constructs the binding only
 * once all of them are found. The first id that cannot be found ends binding with a
 * NullPointerException naming that resource, so a layout edit that drops or renames a view fails
 * at bind time rather than leaving a null field.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemindMe;

  @NonNull
  public final LinearLayout compactTimeContainer;

  @NonNull
  public final TextView countDownTitle;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView hourSeparator;

  @NonNull
  public final TextView minuteSeparator;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView timeHour1;

  @NonNull
  public final TextView timeHour2;

  @NonNull
  public final TextView timeMin1;

  @NonNull
  public final TextView timeMin2;

  @NonNull
  public final TextView timeSec1;

  @NonNull
  public final TextView timeSec2;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument
   * against null. Parameters follow the order bind passes them, so adding a view means changing
   * this list, the assignments and the call in bind together.
   */
  private FwLivestreamPlayerViewCountDownBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemindMe, @NonNull LinearLayout compactTimeContainer,
      @NonNull TextView countDownTitle, @NonNull LinearLayout dateContainer,
      @NonNull TextView dateTime, @NonNull TextView hourSeparator, @NonNull TextView minuteSeparator,
      @NonNull TextView remaining, @NonNull TextView time, @NonNull LinearLayout timeContainer,
      @NonNull TextView timeHour1, @NonNull TextView timeHour2, @NonNull TextView timeMin1,
      @NonNull TextView timeMin2, @NonNull TextView timeSec1, @NonNull TextView timeSec2) {
    this.rootView = rootView;
    this.btnRemindMe = btnRemindMe;
    this.compactTimeContainer = compactTimeContainer;
    this.countDownTitle = countDownTitle;
    this.dateContainer = dateContainer;
    this.dateTime = dateTime;
    this.hourSeparator = hourSeparator;
    this.minuteSeparator = minuteSeparator;
    this.remaining = remaining;
    this.time = time;
    this.timeContainer = timeContainer;
    this.timeHour1 = timeHour1;
    this.timeHour2 = timeHour2;
    this.timeMin1 = timeMin1;
    this.timeMin2 = timeMin2;
    this.timeSec1 = timeSec1;
    this.timeSec2 = timeSec2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a container are not applied and
   * the result is not attached; the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FwLivestreamPlayerViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // parent's type. attachToRoot stays false and attachment is done below, so inflate returns the
    // layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_count_down, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps out of this labeled block to the single error path after it. id is
    // reassigned before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.btnRemindMe;
      // ViewBindings.a is looked up once per id; the cast assumes the layout declares a Button under this
      // id, so a changed widget type fails here with a ClassCastException.
      Button btnRemindMe = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMe == null) {
        break missingId;
      }

      id = R.id.compactTimeContainer;
      LinearLayout compactTimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (compactTimeContainer == null) {
        break missingId;
      }

      id = R.id.countDownTitle;
      TextView countDownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownTitle == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.hourSeparator;
      TextView hourSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourSeparator == null) {
        break missingId;
      }

      id = R.id.minuteSeparator;
      TextView minuteSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minuteSeparator == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeHour1;
      TextView timeHour1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeHour1 == null) {
        break missingId;
      }

      id = R.id.timeHour2;
      TextView timeHour2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeHour2 == null) {
        break missingId;
      }

      id = R.id.timeMin1;
      TextView timeMin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeMin1 == null) {
        break missingId;
      }

      id = R.id.timeMin2;
      TextView timeMin2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeMin2 == null) {
        break missingId;
      }

      id = R.id.timeSec1;
      TextView timeSec1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSec1 == null) {
        break missingId;
      }

      id = R.id.timeSec2;
      TextView timeSec2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSec2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast requires the layout's top
      // element to be a LinearLayout; any other type throws ClassCastException here.
      return new FwLivestreamPlayerViewCountDownBinding((LinearLayout) rootView, btnRemindMe,
          compactTimeContainer, countDownTitle, dateContainer, dateTime, hourSeparator,
          minuteSeparator, remaining, time, timeContainer, timeHour1, timeHour2, timeMin1, timeMin2,
          timeSec1, timeSec2);
    }
    // Example: if dateContainer is absent, btnRemindMe, compactTimeContainer and countDownTitle
    // are found, the fourth lookup breaks with id equal to R.id.dateContainer, and getResourceName
    // turns it into the full package:type/entry name for the message. Lookups after the failing
    // one never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
