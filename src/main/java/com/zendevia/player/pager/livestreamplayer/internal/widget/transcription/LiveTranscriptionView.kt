/*
 * Shows live caption text that fades out after a pause. Each non-blank setText resets the caption
 * to full opacity and restarts one shared AnimatorSet. The set's single animator waits three
 * seconds, then runs from 0 to 1 over the system medium animation time, mapped to alpha 1 down to
 * 0. destroy detaches the update listener and drops the set, and setVisibliity only toggles the
 * caption between VISIBLE and GONE.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.transcription

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerLiveTranscriptionBinding

internal class LiveTranscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding =
        FwLivestreamPlayerLiveTranscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    private var fadeOutAnimator: ValueAnimator? = null
    private val fadeOutAnimatorUpdater = ValueAnimator.AnimatorUpdateListener {
        binding.liveCaption.apply {
            // Inverts the animated fraction, so 0.25 gives alpha 0.75.
            alpha = 1 - (it.animatedValue as Float)
        }
    }
    private var animatorSet: AnimatorSet? = null

    private fun setupAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animatorSet.duration = duration
        fadeOutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = FADE_OUT_ANIMATION_DELAY_MS
            addUpdateListener(fadeOutAnimatorUpdater)
        }
        animatorSet.play(fadeOutAnimator)
        return animatorSet
    }

    private fun textAnimation() {
        // cancel returns Unit, so the run block executes only when no set exists yet; otherwise
        // the existing set is cancelled and restarted from its delay.
        animatorSet?.cancel() ?: run {
            animatorSet = setupAnimatorSet()
        }
        animatorSet?.start()
    }

    fun destroy() {
        fadeOutAnimator?.removeAllUpdateListeners()
        animatorSet = null
    }

    fun setText(string: String) {
        // Blank strings are ignored, which leaves the previous caption and its fade unchanged.
        if (string.isNotBlank()) {
            binding.liveCaption.alpha = 1f
            binding.liveCaption.text = string
            textAnimation()
        }
    }

    fun setVisibliity(isVisible: Boolean){
        binding.liveCaption.visibility = when(isVisible){
            true -> View.VISIBLE
            false -> View.GONE
        }
    }


    companion object {
        private const val FADE_OUT_ANIMATION_DELAY_MS = 3000L
    }
}
