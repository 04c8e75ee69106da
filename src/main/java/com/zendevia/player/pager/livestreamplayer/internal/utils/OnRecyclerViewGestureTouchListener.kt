/*
 * Passes each touch event the RecyclerView offers for interception to a gesture detector, which
 * calls the subclass's onScrollUp on scroll steps with a negative distanceY and onSingleTap on
 * confirmed single taps, while enableVerticalScroll decides whether scroll gestures are taken away
 * from the list.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import androidx.core.view.GestureDetectorCompat
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal abstract class OnRecyclerViewGestureTouchListener(context: Context) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector: GestureDetectorCompat

    private var enableScroll = true

    fun enableVerticalScroll(enable: Boolean) {
        enableScroll = enable
    }

    abstract fun onScrollUp()
    abstract fun onSingleTap()

    init {
        gestureDetector = GestureDetectorCompat(context, RecyclerViewGestureListener())
    }

    final override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    inner class RecyclerViewGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (distanceY < 0) onScrollUp()

            // Returning true while scrolling is disabled makes onInterceptTouchEvent claim the
            // gesture, so the RecyclerView does not scroll; onScrollUp still fires in both modes.
            return !enableScroll
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }
    }
}
