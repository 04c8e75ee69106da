/*
 * Binds the question layout: a FrameLayout root holding a question container with a prompt, answer
 * and email inputs, send and submit buttons, a thanks text and a barrier. Inflate builds the view
 * tree and passes its root to bind. bind looks up all ten children in field order and returns a
 * holder with each one set, or throws a NullPointerException that names the first missing id. The
 * holder's references never change, while the views they point to stay live.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.common.R;

import androidx.viewbinding.ViewBindings;

public final class FwPlayerCommonViewQuestionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView enterEmail;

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

  /**
   * A ConstraintLayout helper that gives other views one edge to constrain to and draws nothing
   * itself. It is bound like any other child, so the layout must still declare it or bind throws.
   */
  @NonNull
  public final Barrier titleBarrier;

  private FwPlayerCommonViewQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull EditText answer, @NonNull ConstraintLayout container, @NonNull EditText email,
      @NonNull TextView enterEmail, @NonNull TextView prompt,
      @NonNull ConstraintLayout questionContainer, @NonNull AppCompatButton send,
      @NonNull AppCompatButton submit, @NonNull TextView thanks, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.answer = answer;
    this.container = container;
    this.email = email;
    this.enterEmail = enterEmail;
    this.prompt = prompt;
    this.questionContainer = questionContainer;
    this.send = send;
    this.submit = submit;
    this.thanks = thanks;
    this.titleBarrier = titleBarrier;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root comes back detached, and the layout_*
   * attributes on the layout's root are not applied as layout params.
   */
  @NonNull
  public static FwPlayerCommonViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_player_common__view_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Ten lookups run in order from answer to titleBarrier. If send and thanks are both absent,
    // the exception names send only, because the first break leaves the block.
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

      // The FrameLayout cast runs only after every lookup succeeds. A missing id is therefore
      // reported before a wrong root type, which throws ClassCastException instead.
      return new FwPlayerCommonViewQuestionBinding((FrameLayout) rootView, answer, container, email,
          enterEmail, prompt, questionContainer, send, submit, thanks, titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
