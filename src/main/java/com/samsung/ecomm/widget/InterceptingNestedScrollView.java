/*
 * Extends NestedScrollView with three additions: a switch that stops it from intercepting or
 * handling touches, an optional XML touch slop that holds back vertical drags until the finger
 * travels past it, and a flag recording whether a non-downward fling was dispatched. The start Y
 * is taken from ACTION_DOWN in either touch path, and ACTION_MOVE measures against it. Drag and
 * idle transitions go to a ScrollStateListener, which lastScrollState keeps from hearing the same
 * state twice.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;

import com.samsung.ecomm.R;

public class InterceptingNestedScrollView extends NestedScrollView {
   private static final String TAG = InterceptingNestedScrollView.class.getSimpleName();

   private boolean scrollingEnabled = true;
   /**
    * Integer.MIN_VALUE means no slop attribute was given; onTouchEvent applies its own slop
    * handling only when this is positive.
    */
   private int touchSlop = Integer.MIN_VALUE;
   private float touchStartY;
   /**
    * isScrolling becomes true once a drag has passed the slop in the current gesture and is
    * cleared on UP or CANCEL; wasFlung is set by dispatchNestedFling and cleared at the start of
    * every onTouchEvent.
    */
   private boolean isScrolling, wasFlung;
   private ScrollStateListener scrollListener;
   /**
    * Starts at idle (0), so an idle notification before any drag is suppressed.
    */
   private int lastScrollState = 0;

   public InterceptingNestedScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
      readAttributes(attrs);
   }

   /**
    * Gets the number of pixels the touch event's Y coordinate has changed
    * relative to the motion event which began a scroll.
    *
    * @param ev the current MotionEvent
    * @return a positive value if the gesture is in a downward scroll, a negative value if it is
    * an upward scroll.
    */
   private float getDeltaY(MotionEvent ev) {
      return ev.getY() - touchStartY;
   }

   private void notifyScrollState(int scrollState) {
      // Only real changes reach the listener; with no listener set, lastScrollState is not updated
      // either, so a listener attached later is compared against the last state that was actually
      // delivered.
      if (scrollListener != null && lastScrollState != scrollState) {
         scrollListener.onScrollStateChanged(scrollState);
         lastScrollState = scrollState;
      }
   }

   private void readAttributes(AttributeSet attrs) {
      TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.InterceptingNestedScrollView);
      try {
         touchSlop = arr.getInteger(R.styleable.InterceptingNestedScrollView_touchSlop, Integer.MIN_VALUE);
      } finally {
         arr.recycle();
      }
   }

   public boolean isFlung() {
      return wasFlung;
   }

   @Override
   public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      // The negated comparison makes zero, negative and NaN velocities all count as a fling;
      // positive velocities leave the flag as it was.
      if (!(velocityY > 0)) {
         wasFlung = true;
      }
      return super.dispatchNestedFling(velocityX, velocityY, consumed);
   }

   public ScrollStateListener getScrollListener() {
      return scrollListener;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
         // Recorded here too because a child may receive the DOWN, so onTouchEvent only sees later
         // events once this view intercepts.
         touchStartY = ev.getY();
      }
      return scrollingEnabled ? super.onInterceptTouchEvent(ev) : false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      // A fling dispatched while super handles this event keeps the flag set until the next touch
      // event arrives.
      wasFlung = false;
      if (!scrollingEnabled) {
         return false;
      }

      // Without a positive slop every event goes straight to NestedScrollView.
      if (touchSlop > 0) {
         switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
               touchStartY = ev.getY();
               break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
               isScrolling = false;
               // idle
               notifyScrollState(0);
               return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: {
               if (isScrolling) {
                  return super.onTouchEvent(ev);
               } else if (Math.abs(getDeltaY(ev)) > touchSlop) {
                  isScrolling = true;
                  // dragging
                  notifyScrollState(1);
                  return super.onTouchEvent(ev);
               } else {
                  Log.d(TAG, "scroll did not exceed touch slop of " + touchSlop);
                  // Returning false without calling super keeps NestedScrollView from seeing the
                  // move, so the content does not shift before the slop is passed.
                  return false;
               }
            }
         }
      }

      return super.onTouchEvent(ev);
   }

   public void setScrollListener(ScrollStateListener scrollListener) {
      this.scrollListener = scrollListener;
   }

   public void setScrollingEnabled(boolean scrollingEnabled) {
      this.scrollingEnabled = scrollingEnabled;
   }

   public interface ScrollStateListener {
      void onScrollStateChanged(int newState);
   }
}
