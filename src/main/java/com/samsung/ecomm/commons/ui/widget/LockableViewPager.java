/*
 * Is a ViewPager whose page-change scrolls can be forced to one fixed duration.
 * setScrollDuration() uses reflection to swap the pager's private Scroller for one that ignores
 * the requested duration. The swapped Scroller keeps the pager's own interpolator, and the change
 * affects scrolls that start after the call.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** A ViewPager whose page changes scroll over a set time (the product page's gallery and videos). */
public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes take the given milliseconds, whatever the distance. */
    public void setScrollDuration(final int durationMillis) {
        try {
            // mScroller and sInterpolator are private ViewPager fields, reached only through
            // reflection.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // The replacement reuses ViewPager's static interpolator, so only the timing changes
            // and not the easing curve.
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Every scroll, short or long, gets durationMillis; for example, 300 makes a
                    // one-page jump and a three-page jump both take 300 ms.
                    super.startScroll(startX, startY, dx, dy, durationMillis);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // another ViewPager build: its own durations stay
        }
    }
}
