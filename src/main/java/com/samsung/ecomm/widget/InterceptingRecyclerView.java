/*
 * Adds to RecyclerView a flag reporting whether a nested fling with non-positive vertical velocity
 * has been dispatched since the current touch event began.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptingRecyclerView extends RecyclerView {
   private boolean wasFlung;

   public InterceptingRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public boolean isFlung() {
      return wasFlung;
   }

   @Override
   public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      // Zero, negative and NaN velocities set the flag; positive ones never clear it.
      if (!(velocityY > 0)) {
         wasFlung = true;
      }
      return super.dispatchNestedFling(velocityX, velocityY, consumed);
   }

   @Override
   public boolean onTouchEvent(MotionEvent e) {
      wasFlung = false;
      return super.onTouchEvent(e);
   }
}
