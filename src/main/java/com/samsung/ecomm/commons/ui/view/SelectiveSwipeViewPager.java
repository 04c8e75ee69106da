/*
 * Provides a ViewPager whose swiping can be switched off and whose height can follow the current
 * page. Both flags come from XML attributes in the constructor or from the setters. The touch
 * handlers pass events to ViewPager only while swiping is enabled, and they swallow any exception
 * it throws. With wrapHeight on, onMeasure measures the current page with unbounded height and
 * fixes the pager at that height. It reads the page view from a RegisteredFragmentsAdapter when
 * one is set, and setAdapter and setWrapHeight demand that adapter type by casting.
 */
package com.samsung.ecomm.commons.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.ecomm.commons.ui.StyleableResources;

public class SelectiveSwipeViewPager extends ViewPager {

    private static final String TAG = SelectiveSwipeViewPager.class.getSimpleName();

    //Swipe enabled by default
    private boolean swipeEnabled = true;

    //Determines whether the view pager's height should wrap the currently shown page.
    private boolean wrapHeight = false;

    //If the wrapHeight is true, then we need interact with the Fragment of the view pager
    //so that we can inflate the height of the parent view pager!
    private RegisteredFragmentsAdapter fragmentAdapter;

    public SelectiveSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the two attributes below are read; any attribute not set in XML keeps the field
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.SelectiveSwipeViewPager);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == StyleableResources.SelectiveSwipeViewPager_swipeEnabled) {
                setSwipeEnabled(a.getBoolean(attr, true));
            } else if(attr == StyleableResources.SelectiveSwipeViewPager_wrapHeight) {
                setWrapHeight(a.getBoolean(attr, false));
            }
        }
        // Returns the TypedArray to the system pool, so it must not be read after this line.
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the event with the child views, so page content still gets
        // touches while swiping is off.
        boolean result = false;
        try {
            // The event reaches ViewPager's interception only while swiping is on.
            if (event.getPointerCount() >= 1 && swipeEnabled) {
                result = super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(wrapHeight) {
            // Keeps the current height when no page view can be found, so the pager doesn't
            // collapse to zero.
            int height = getHeight();

            //Get the currently viewed fragment
            int currentViewItem = getCurrentItem();
            // With a fragment adapter, the page view comes from the registered fragment for the
            // current item instead of from getChildAt.
            if(currentViewItem < getChildCount()) {
                View child = null;
                if(fragmentAdapter != null) {
                    Fragment fragment = fragmentAdapter.getRegisteredFragment(currentViewItem);
                    if (fragment != null) {
                        View view = fragment.getView();
                        child = view;
                    }
                } else {
                    child = getChildAt(currentViewItem);
                }

                if (child != null) {
                    //Measure the height of that view
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = child.getMeasuredHeight();
                }
            }

            //Set the height of the view pager to match the currently shown page
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY );
        }

        //Continue the measurement!
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while swiping is off leaves the touch unconsumed, so the pager neither
        // drags nor pages.
        boolean result = false;
        try {
            if (swipeEnabled) {
                result = super.onTouchEvent(event);
            }
        } catch(Exception e) {
            // do nothing
        }

        return result;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The cast happens here only if wrapHeight is already true; otherwise setWrapHeight(true)
        // casts later. An adapter of another type throws a RuntimeException wrapping the
        // ClassCastException.
        if(wrapHeight) {
            try {
                fragmentAdapter = (RegisteredFragmentsAdapter) adapter;
            } catch (ClassCastException exc) {
                Log.e(TAG, "If you choose to wrap height for this view pager, then the adapter MUST inherit from RegisteredFragmentsPagerAdapter!", exc);
                throw new RuntimeException(exc);
            }
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Setting false doesn't clear fragmentAdapter, but onMeasure ignores it while wrapHeight is
     * false.
     */
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;

        PagerAdapter currentAdapter = getAdapter();
        if(currentAdapter != null && wrapHeight) {
            try {
                fragmentAdapter = (RegisteredFragmentsAdapter) currentAdapter;
            } catch (ClassCastException exc) {
                Log.e(TAG, "If you choose to wrap height for this view pager, then the adapter MUST inherit from RegisteredFragmentsPagerAdapter!", exc);
                throw new RuntimeException(exc);
            }
        }
    }
}
