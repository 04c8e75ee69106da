/*
 * Watches one view through its ViewTreeObserver and rechecks visibility on every layout and
 * scroll. Crossing the threshold starts the ImpressionTimer, and dropping below it cancels the
 * timer. When the timer fires, visibility is checked again before the callback runs. After firing,
 * the tracker is detached, and only a new init tracks again.
 */
package com.zendevia.uikit.util.impressions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports one impression of a view: once at least [visibilityPercentageThreshold] percent of it
 * has stayed on screen for [impressionMillis], the callback runs, and the tracker stops.
 */
class ViewImpressionsTracker(
    private val visibilityPercentageThreshold: Int,
    private val impressionMillis: Long,
    private val impressionTimer: ImpressionTimer,
) {
    private var view: View? = null
    private var onImpression: (() -> Unit)? = null
    private var recording = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { check() }
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { check() }

    fun init(view: View, onImpression: () -> Unit) {
        // Detaches any earlier view and cancels its timer, so one tracker follows one view at a
        // time.
        destroy()
        this.view = view
        this.onImpression = onImpression
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        check()
    }

    private fun check() {
        val target = view ?: return
        if (isVisibleAboveThreshold(target)) {
            if (!recording) {
                recording = true
                // Visibility is rechecked when the timer fires. If the view fell below the
                // threshold, nothing is reported, and the next layout or scroll event starts a new
                // run.
                impressionTimer.startRecord(impressionMillis) {
                    recording = false
                    // Read before destroy, which nulls onImpression.
                    val callback = onImpression
                    if (view != null && isVisibleAboveThreshold(target)) {
                        destroy()
                        callback?.invoke()
                    }
                }
            }
        } else if (recording) {
            recording = false
            impressionTimer.cancelRecord()
        }
    }

    private fun isVisibleAboveThreshold(view: View): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        // Long math keeps large views from overflowing. A 400×300 view with 400×150 visible gives
        // 6,000,000 ≥ 120,000×50, so it passes at a threshold of 50.
        val visible = rect.width().toLong() * rect.height()
        val total = view.width.toLong() * view.height
        return visible * 100 >= total * visibilityPercentageThreshold
    }

    fun destroy() {
        view?.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(layoutListener)
            it.removeOnScrollChangedListener(scrollListener)
        }
        view = null
        onImpression = null
        recording = false
        impressionTimer.cancelRecord()
    }
}
