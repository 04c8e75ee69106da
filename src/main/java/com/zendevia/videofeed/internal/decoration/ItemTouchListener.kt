/*
 * Keeps sideways swipes for a horizontal list that sits inside a vertically scrolling parent.
 * RecyclerView calls onInterceptTouchEvent for each touch before its children see it, so the
 * request is made at the start of every gesture.
 */
package com.zendevia.videofeed.internal.decoration

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal feed placed in a vertically scrolling parent: while a touch starts on the feed,
 * the parent is asked not to take the gesture, so sideways swipes scroll the feed.
 */
internal class ItemTouchListener(private val recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false never takes the events from the children, so the list still scrolls them
        // the usual way.
        return false
    }
}
