/*
 * Binds the video form of the question layout, whose root is a ConstraintLayout rather than a
 * FrameLayout and is also exposed as the oursider field. Inflate creates the tree and hands the
 * root to bind. bind resolves ten children, plus that root alias, in field order. It builds a
 * holder with every field set, or throws a NullPointerException that names the first id not found.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewQuestionForVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView enterEmail;

  /**
   * Holds the root view itself, set in bind rather than looked up, so oursider and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout oursider;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ConstraintLayout questionContainer;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView thanks;

  @NonNull
  public final Barrier titleBarrier;

  private FwPlayerCommonViewQuestionForVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answer, @NonNull ConstraintLayout container, @NonNull EditText email,
      @NonNull TextView enterEmail, @NonNull ConstraintLayout oursider, @NonNull TextView prompt,
      @NonNull ConstraintLayout questionContainer, @NonNull AppCompatButton send,
      @NonNull AppCompatButton submit, @NonNull TextView thanks, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.answer = answer;
    this.container = container;
    this.email = email;
    this.enterEmail = enterEmail;
    this.oursider = oursider;
    this.prompt = prompt;
    this.questionContainer = questionContainer;
    this.send = send;
    this.submit = submit;
    this.thanks = thanks;
    this.titleBarrier = titleBarrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewQuestionForVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation. When it is false, parent only shapes the root's layout params.
   */
  @NonNull
  public static FwPlayerCommonViewQuestionForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_player_common__view_question_for_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewQuestionForVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so at the break id names exactly the view that
    // failed. If answer is found but container is missing, the message reports container and the
    // later lookups are never made.
    missingId: {
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      TextView enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      // This cast comes after enterEmail is found and before prompt is looked up. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any missing id from prompt
      // through titleBarrier can be reported.
      ConstraintLayout oursider = (ConstraintLayout) rootView;

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      ConstraintLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.thanks;
      TextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned views, so the holder never has a null
      // field.
      return new FwPlayerCommonViewQuestionForVideoBinding((ConstraintLayout) rootView, answer,
          container, email, enterEmail, oursider, prompt, questionContainer, send, submit, thanks,
          titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
