/*
 * Replaces the view's click listener with one that lets clicks through based on time.
 */
package com.zendevia.utility

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming within [intervalMillis] of the last one it let
 * through, so a quick double tap acts once.
 */
fun View.setOnSingleClick(intervalMillis: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // The first click always passes. With 500 ms, clicks at 1000, 1300 and 1600 run only at
        // 1000 and 1600.
        if (lastClick == 0L || now - lastClick >= intervalMillis) {
            lastClick = now
            action(view)
        }
    }
}
