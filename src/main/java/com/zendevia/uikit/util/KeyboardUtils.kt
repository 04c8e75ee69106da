package com.zendevia.uikit.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardUtils {

    companion object {
        // Minimum hidden height, in pixels, for the keyboard to count as open
        private val ERROR_MARGIN = 100.toDp()
        // Scales a dp value by the screen density, giving pixels
        private fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    private var listener: KeyboardVisibilityListener? = null
    private var wasKeyboardOpened = false
    private lateinit var rootView: View

    fun interface KeyboardVisibilityListener {
        fun onKeyboardStateChange(isOpened: Boolean)
    }

    /**
     * Runs on every layout pass of the decor view; the listener fires only on a change, so
     * repeated layouts with the keyboard still up stay silent.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // The keyboard is treated as open when it covers more than ERROR_MARGIN of the root view
        val visible = rootView.height - rect.height() > ERROR_MARGIN

        // Starts from false, so a first pass with the keyboard already open reports true once.
        if (visible != wasKeyboardOpened) {
            listener?.onKeyboardStateChange(visible)
        }

        wasKeyboardOpened = visible
    }

    fun destroy() {
        listener = null
        // destroy may run before any observe call; rootView is lateinit, so reading it then would
        // throw.
        if (!this::rootView.isInitialized) return
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    fun observerKeyboardStateChanges(activity: Activity, listener: KeyboardVisibilityListener) {
        // Calling this again replaces rootView without removing the earlier registration.
        rootView = activity.window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        this.listener = listener
    }
}
