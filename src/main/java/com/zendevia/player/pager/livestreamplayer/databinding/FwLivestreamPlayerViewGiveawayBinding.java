/*
 * Binds a FrameLayout-rooted layout with twenty-one child views: four ConstraintLayout containers,
 * text and image views, an EditText, a button, a Guideline and a LotteryTextView. The inflate
 * overloads build the tree and pass the root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all are present. A missing id ends binding with a
 * NullPointerException naming the first absent resource, and a child of an unexpected widget type
 * throws ClassCastException at its cast. The binding keeps only final references and holds no
 * other state.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.LotteryTextView;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerViewGiveawayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The only EditText here, so the layout must declare an EditText or a subclass under this id.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final AppCompatTextView enterAs;

  @NonNull
  public final TextView enterEmail;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still bound like any child, so the layout must keep it under this id.
   */
  @NonNull
  public final Guideline enteredBaseline;

  @NonNull
  public final AppCompatImageView enteredClose;

  @NonNull
  public final ConstraintLayout enteredContainer;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatImageView giftMini;

  @NonNull
  public final ConstraintLayout giveawayContainer;

  @NonNull
  public final AppCompatTextView giveawayTitle;

  @NonNull
  public final AppCompatImageView minimize;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatTextView termsAndService;

  @NonNull
  public final AppCompatTextView winComing;

  @NonNull
  public final AppCompatImageView winMini;

  @NonNull
  public final AppCompatImageView winedClose;

  @NonNull
  public final ConstraintLayout winedContainer;

  @NonNull
  public final TextView winedPrompt;

  @NonNull
  public final AppCompatTextView winedTitle;

  /**
   * Typed as the module's LotteryTextView, so the layout must declare that class or a subclass
   * under this id, or the cast in bind fails.
   */
  @NonNull
  public final LotteryTextView winner;

  /**
   * Private, with parameters in the order bind passes them. Several share a type (five
   * AppCompatImageView, six AppCompatTextView, four ConstraintLayout), so two swapped arguments
   * would still compile but would store the wrong views in these fields.
   */
  private FwLivestreamPlayerViewGiveawayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText email,
      @NonNull AppCompatTextView enterAs, @NonNull TextView enterEmail,
      @NonNull Guideline enteredBaseline, @NonNull AppCompatImageView enteredClose,
      @NonNull ConstraintLayout enteredContainer, @NonNull AppCompatTextView error,
      @NonNull AppCompatImageView giftMini, @NonNull ConstraintLayout giveawayContainer,
      @NonNull AppCompatTextView giveawayTitle, @NonNull AppCompatImageView minimize,
      @NonNull AppCompatButton submit, @NonNull AppCompatTextView termsAndService,
      @NonNull AppCompatTextView winComing, @NonNull AppCompatImageView winMini,
      @NonNull AppCompatImageView winedClose, @NonNull ConstraintLayout winedContainer,
      @NonNull TextView winedPrompt, @NonNull AppCompatTextView winedTitle,
      @NonNull LotteryTextView winner) {
    this.rootView = rootView;
    this.container = container;
    this.email = email;
    this.enterAs = enterAs;
    this.enterEmail = enterEmail;
    this.enteredBaseline = enteredBaseline;
    this.enteredClose = enteredClose;
    this.enteredContainer = enteredContainer;
    this.error = error;
    this.giftMini = giftMini;
    this.giveawayContainer = giveawayContainer;
    this.giveawayTitle = giveawayTitle;
    this.minimize = minimize;
    this.submit = submit;
    this.termsAndService = termsAndService;
    this.winComing = winComing;
    this.winMini = winMini;
    this.winedClose = winedClose;
    this.winedContainer = winedContainer;
    this.winedPrompt = winedPrompt;
    this.winedTitle = winedTitle;
    this.winner = winner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and root attributes that need a container
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent only
    // supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_giveaway, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. id is set before
    // every lookup, so it names the view that was missing.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // R.id names must match the layout's ids exactly, so snake_case ids such as enter_as sit
      // beside camelCase ones such as enterEmail, while every Java field is camelCase.
      id = R.id.enter_as;
      AppCompatTextView enterAs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (enterAs == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      TextView enterEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      // The Guideline gets the same null check as visible views, so removing it from the layout
      // also requires removing it from bind and the constructor.
      id = R.id.entered_baseline;
      Guideline enteredBaseline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (enteredBaseline == null) {
        break missingId;
      }

      id = R.id.entered_close;
      AppCompatImageView enteredClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (enteredClose == null) {
        break missingId;
      }

      id = R.id.entered_container;
      ConstraintLayout enteredContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (enteredContainer == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.gift_mini;
      AppCompatImageView giftMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftMini == null) {
        break missingId;
      }

      id = R.id.giveawayContainer;
      ConstraintLayout giveawayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giveawayContainer == null) {
        break missingId;
      }

      id = R.id.giveaway_title;
      AppCompatTextView giveawayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giveawayTitle == null) {
        break missingId;
      }

      id = R.id.minimize;
      AppCompatImageView minimize = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terms_and_service;
      AppCompatTextView termsAndService = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndService == null) {
        break missingId;
      }

      id = R.id.win_coming;
      AppCompatTextView winComing = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (winComing == null) {
        break missingId;
      }

      id = R.id.win_mini;
      AppCompatImageView winMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winMini == null) {
        break missingId;
      }

      id = R.id.wined_close;
      AppCompatImageView winedClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winedClose == null) {
        break missingId;
      }

      id = R.id.wined_container;
      ConstraintLayout winedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (winedContainer == null) {
        break missingId;
      }

      id = R.id.wined_prompt;
      TextView winedPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winedPrompt == null) {
        break missingId;
      }

      id = R.id.wined_title;
      AppCompatTextView winedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (winedTitle == null) {
        break missingId;
      }

      // Last lookup; if it fails, every earlier child was found and the message names winner.
      id = R.id.winner;
      LotteryTextView winner = (LotteryTextView) ViewBindings.findChildViewById(rootView, id);
      if (winner == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root cast requires a FrameLayout
      // top element.
      return new FwLivestreamPlayerViewGiveawayBinding((FrameLayout) rootView, container, email,
          enterAs, enterEmail, enteredBaseline, enteredClose, enteredContainer, error, giftMini,
          giveawayContainer, giveawayTitle, minimize, submit, termsAndService, winComing, winMini,
          winedClose, winedContainer, winedPrompt, winedTitle, winner);
    }
    // Example: if wined_container is missing, the seventeen lookups before it succeed and id is
    // left at R.id.wined_container. The message is then "Missing required view with ID: " followed
    // by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
