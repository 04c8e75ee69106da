/*
 * A CoordinatorLayout behavior that slides its child off the bottom while content scrolls down and
 * brings it back when the user scrolls up. Vertical nested pre-scroll deltas accumulate in
 * totalDy, which is reset whenever the direction reverses past the touch slop. The isShowing and
 * isHiding flags keep a second animation from starting in the same direction, and a cancelled
 * animation starts the opposite one.
 */
package com.samsung.ecomm.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

  private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

  private int touchSlop;
  private boolean isShowing, isHiding;
  /**
   * Running sum of dy since the last reversal; positive sums come from downward scrolling and
   * trigger the hide.
   */
  private int totalDy;

  public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  private void animateHide(final View view) {
    isHiding = true;
    // Translating by the view's own height moves it fully below its resting spot; it becomes
    // INVISIBLE only when the slide finishes.
    ViewPropertyAnimator animator = view.animate().translationY(view.getHeight()).setInterpolator(INTERPOLATOR).setDuration(200);
    animator.setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        isHiding = false;
        view.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        // A cancelled hide, as when onNestedPreScroll sees a reversal, turns straight into a show
        // unless one is already running.
        isHiding = false;
        if (!isShowing) {
          animateShow(view);
        }
      }
    });
    animator.start();
  }

  private void animateShow(final View view) {
    isShowing = true;
    ViewPropertyAnimator animator = view.animate().translationY(0).setInterpolator(INTERPOLATOR).setDuration(200);
    animator.setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        isShowing = false;
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        isShowing = false;
        if (!isHiding) {
          animateHide(view);
        }
      }
    });
    animator.start();
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final View child, View target, int dx, int dy, int[] consumed) {
    // if the scroll direction reverses past the touch slop, abort current animation
    if (dy > 0 && totalDy < -touchSlop || dy < 0 && totalDy > +touchSlop) {
      // Cancelling fires the running animation's onAnimationCancel, which starts the opposite
      // animation.
      child.animate().cancel();
      totalDy = 0;
    }

    totalDy += dy;
    // Example with height 120 and slop 16: downward deltas 50, 50 and 30 bring totalDy to 130,
    // past the height, so the footer hides. An upward delta of -20 then reverses, resets totalDy
    // to 0 and adds -20, which is below -16, so the footer shows again once it has finished
    // hiding.
    if (totalDy > child.getHeight() && child.getVisibility() == View.VISIBLE && !isHiding) {
      animateHide(child);
    } else if (totalDy < -touchSlop && child.getVisibility() == View.INVISIBLE && !isShowing) {
      animateShow(child);
    }
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }
}
