/*
 * Extends Material's BottomSheetBehavior to turn raw sheet states into BottomSheetListener calls
 * through bottomSheetCallback. The owner must register that callback and set stateListener before
 * anything is reported.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The behaviour of the shopping sheet (set on its layout with app:layout_behavior): it is hideable,
 * and it hands every state change to [stateListener], expanded, collapsed and hidden also as such.
 */
internal class BasicBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    var stateListener: BottomSheetListener? = null

    /** Set once a page was over-scrolled, after which a drag may hide the sheet. */
    var isHideAllowed: Boolean = false

    val bottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // With no listener set, the change is dropped entirely.
            val listener = stateListener ?: return
            listener.onStateChanged(newState)
            // Dragging, settling and half-expanded reach only onStateChanged.
            when (newState) {
                STATE_EXPANDED -> listener.onExpanded()
                STATE_COLLAPSED -> listener.onCollapsed()
                STATE_HIDDEN -> listener.onDismissed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    init {
        // Being hideable lets the sheet reach STATE_HIDDEN, the only state that triggers
        // onDismissed.
        isHideable = true
    }
}
