/*
 * Detects drags toward an end the list cannot scroll past by comparing each move with the
 * ACTION_DOWN point. It then reports to the single listener that is set. Events always continue on
 * to RecyclerView afterwards.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that tells its listener when the user drags past its top or bottom end (once per
 * gesture).
 */
class OverscrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OverscrollListener {
        fun onTopOverscroll()

        fun onBottomOverscroll()
    }

    /**
     * Minimum travel, in pixels, before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var overscrollListener: OverscrollListener? = null
    private var downY = 0f
    private var notified = false

    fun setOverScrollListener(listener: OverscrollListener) {
        overscrollListener = listener
    }

    fun removeOverScrollListener() {
        overscrollListener = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                notified = false
            }
            MotionEvent.ACTION_MOVE -> if (!notified) {
                val dy = ev.y - downY
                // The finger moved down by more than the slop while the list is already at its
                // top. For example, with a slop of 8 px, a dy of 12 px at the top reports
                // onTopOverscroll.
                if (dy > touchSlop && !canScrollVertically(-1)) {
                    notified = true
                    overscrollListener?.onTopOverscroll()
                } else if (dy < -touchSlop && !canScrollVertically(1)) {
                    // Mirror case: the finger moved up past the slop while the list cannot scroll
                    // any further down.
                    notified = true
                    overscrollListener?.onBottomOverscroll()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
