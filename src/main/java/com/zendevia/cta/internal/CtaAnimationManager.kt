/*
 * Sequences two animators through a main-thread handler. A delayed runnable shows the button and
 * fades it in, the end of the fade schedules the colour highlight, and the end of the highlight
 * reports completion. The callbacks are mutable properties that the owner assigns before starting.
 * startAnimation and cancel share the handler and both animator fields, and every start cancels
 * the previous run, so only one run is ever in progress.
 */
package com.zendevia.cta.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import com.zendevia.common.cta.CtaDelay

/**
 * Runs the CTA button's show animation: after [ctaDelay] (of the video's duration) the button
 * becomes visible and fades in, then after [highlightDelay] its colour moves from grey to the end
 * colour, and the listeners hear each step.
 */
internal class CtaAnimationManager(
    private val ctaContext: CtaContext,
    private val ctaDelay: CtaDelay,
    private val highlightDelay: CtaDelay,
) {
    var onViewVisible: () -> Unit = EmptyAction
    var onAnimatedValueChanged: (Float) -> Unit = NoOpFloatConsumer
    var onAnimatedValueChangedColor: (Int) -> Unit = NoOpIntConsumer
    var onAnimationsDone: () -> Unit = EmptyCallback

    /**
     * Uses the main looper, so the delayed steps and the animator starts run on the UI thread
     * whichever thread calls startAnimation.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fadeIn: ValueAnimator? = null
    private var highlight: ValueAnimator? = null

    fun startAnimation(videoDurationInMillis: Long, @ColorInt endColor: Int) {
        // Clears pending runnables and running animators first, so a restart never leaves an old
        // highlight firing.
        cancel()
        val highlightAnimator = ValueAnimator.ofObject(ArgbEvaluator(), START_COLOR, endColor).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { onAnimatedValueChangedColor(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationsDone()
                }
            })
        }
        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { onAnimatedValueChanged(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The highlight delay counts from the end of the fade. With delays of 2000 and
                    // 1000 ms, the button shows at 2000, the fade ends at 2300, and the highlight
                    // starts at 3300.
                    handler.postDelayed({ highlightAnimator.start() }, highlightDelay.getDelayInMillis(videoDurationInMillis))
                }
            })
        }
        highlight = highlightAnimator
        fadeIn = fadeInAnimator
        handler.postDelayed({
            // The start colour is pushed before the view becomes visible, so the button never
            // appears in the colour of an earlier run.
            onAnimatedValueChangedColor(START_COLOR)
            onViewVisible()
            fadeInAnimator.start()
        }, ctaDelay.getDelayInMillis(videoDurationInMillis))
    }

    fun cancel() {
        // A null token removes every pending runnable and message on this handler, which is
        // private to this class.
        handler.removeCallbacksAndMessages(null)
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise schedule the highlight or report that the animations are done.
        fadeIn?.removeAllListeners()
        fadeIn?.cancel()
        highlight?.removeAllListeners()
        highlight?.cancel()
        fadeIn = null
        highlight = null
    }

    companion object {
        /**
         * The fade and the highlight both last this long.
         */
        private const val ANIMATION_MILLIS = 300L
        private val START_COLOR = Color.parseColor("#66000000")
    }
}
