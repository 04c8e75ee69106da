/*
 * Fades a FloatingActionButton inside a CoordinatorLayout down toward 20% opacity as content
 * scrolls toward its end, and animates it back to full opacity after an upward scroll past the
 * touch slop or an upward fling. onStartNestedScroll opts into vertical scrolls only, and
 * onNestedScroll adds up consumed distance to drive the fade. The animating flag, set by fadeIn
 * and cleared by its listener, stops a new fade-in from starting over one that is still running.
 */
package com.samsung.ecomm.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    private static final Interpolator fadeInterpolator = new FastOutSlowInInterpolator();

    /**
     * Signed sum of dyConsumed since the last direction change; it is positive while scrolling
     * toward the end of the content.
     */
    private int scrollDistance;
    private int touchSlop;
    private boolean animating;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-scaled pixel distance that an upward scroll must exceed before the button fades
        // back in.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void fadeIn(View view) {
        animating = true;
        ViewPropertyAnimator anim = view.animate().alpha(1f).setInterpolator(fadeInterpolator).setDuration(200);
        anim.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
        anim.start();
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, float velocityX, float velocityY, boolean consumed) {
        // A negative velocityY is an upward fling; returning false leaves the fling unconsumed.
        if (velocityY < 0 && child.getAlpha() < 1 && !animating) {
            fadeIn(child);
        }
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Restart the accumulated distance when the scroll direction changes
        if ((dyConsumed > 0 && scrollDistance < 0) || (dyConsumed < 0 && scrollDistance > 0)) {
            // Cancelling a running fade-in fires onAnimationCancel, which clears animating.
            child.animate().cancel();
            scrollDistance = 0;
        }
        scrollDistance += dyConsumed;

        // Example: height 100, alpha 1 and distance 50 give fade 0.5 and freeRange 0.8, so alpha
        // drops to 0.6. Fade uses the whole accumulated distance, not this step's delta, and
        // Math.max keeps alpha at or above 0.2.
        float fade = (float) scrollDistance / (float) child.getHeight();
        float freeRange = child.getAlpha() - 0.2f;
        if (scrollDistance > 0 && child.getAlpha() > 0.2f) {
            child.setAlpha(Math.max(child.getAlpha() - fade * freeRange, 0.2f));
        } else if (scrollDistance < 0 && Math.abs(scrollDistance) > touchSlop && child.getAlpha() < 1 && !animating) {
            fadeIn(child);
        }
    }
}
