/*
 * Shows an announcement that scrolls sideways across the screen, driven by a view model. init
 * needs a lifecycle owner on the view tree. While that owner is at least STARTED, it collects the
 * view model's UI state to set the bar's visibility and label text. It also collects UI actions
 * that rebuild, resume or pause the scroll. A single ObjectAnimator moves the announcements
 * container's translationX forever at constant speed, and it is rebuilt both on ResetAnimation and
 * whenever layout bounds change. Pausing stores the play time in a field that the next resume
 * seeks back to.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewAnnouncementBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.player.player.observable.PlayerPlaybackObservable
import kotlinx.coroutines.launch

internal class AnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    companion object {
        const val MILLIS_IN_A_SEC = 1000L
        /**
         * Acts as a speed in pixels per second: the distance divided by it, times MILLIS_IN_A_SEC,
         * gives the duration in milliseconds.
         */
        const val ONE_UNIT_ANIMATION_PER_MILLIS = 150L
    }

    /**
     * Null until the first setupAnimator run; each rebuild cancels the old animator before
     * replacing it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Written only by pauseAnimator and read by playAnimator; it is not cleared when the animator
     * is rebuilt.
     */
    private var animatorCurrentPlayTime = 0L

    override val view: View = this
    override val scope: com.zendevia.di.scope.DiScope = com.zendevia.di.android.EmptyScope()

    private val binding: FwLivestreamPlayerViewAnnouncementBinding =
        FwLivestreamPlayerViewAnnouncementBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Does nothing if no animator exists or it is already paused, so a repeated pause cannot
     * overwrite the saved position.
     */
    private fun pauseAnimator() {
        animator?.let {
            if (!it.isPaused) {
                it.pause()
                animatorCurrentPlayTime = it.currentPlayTime
            }
        }
    }

    /**
     * Acts only on a paused animator. start() begins again from zero, so the saved play time is
     * set afterwards to continue from where the scroll stopped.
     */
    private fun playAnimator() {
        animator?.let {
            if (it.isPaused) {
                it.cancel()
                it.start()
                it.currentPlayTime = animatorCurrentPlayTime
            }
        }
    }

    private fun setupAnimator() {
        animator?.apply {
            currentPlayTime = 0L
            cancel()
        }

        // The travel distance uses the full display width rather than this view's width.
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val textWidth = binding.lblAnnouncement1.width.toFloat()

        // LTR text enters from the right edge and leaves until fully off the left (screenWidth to
        // -textWidth); RTL runs the mirror path.
        val (pivotX, pivotY) = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            -textWidth to screenWidth
        } else {
            screenWidth to -textWidth
        }
        // Example: screenWidth 1080 and textWidth 420 give 1500 / 150 * 1000 = 10000 ms per pass.
        animator = ObjectAnimator.ofFloat(
            binding.announcements,
            TRANSLATION_X,
            pivotX,
            pivotY
        ).apply {
            // Constant scrolling speed over the screen width plus the text width
            duration = ((screenWidth + textWidth) / ONE_UNIT_ANIMATION_PER_MILLIS * MILLIS_IN_A_SEC).toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun init(playbackObservable: PlayerPlaybackObservable? = null) {
        // Throws IllegalArgumentException if the view is not yet in a tree with a lifecycle owner,
        // so call init only after attaching.
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        // Consume all touches on the announcement container
        binding.announcementContainer.setOnTouchListener { _, _ -> true }

        // repeatOnLifecycle cancels this collection below STARTED and restarts it on each return
        // to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { uiState ->
                    binding.announcements.isVisible = uiState.isVisible
                    binding.lblAnnouncement1.text = uiState.text
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiActionFlow.collect { action ->
                    when (action) {
                        AnnouncementUiAction.ResetAnimation -> {
                            // Posted rather than run at once, so the animator is built later on
                            // the UI thread instead of reading the label's width in the middle of
                            // this text update.
                            binding.announcements.post { setupAnimator() }
                        }

                        AnnouncementUiAction.PlayAnimation -> {
                            playAnimator()
                        }

                        AnnouncementUiAction.PauseAnimation -> {
                            pauseAnimator()
                        }

                        else -> {}
                    }
                }
            }
        }

        // The playback observable is optional; when it is null, the view model is never given one.
        playbackObservable?.let {
            viewModel.setPlaybackObservable(it)
        }
    }

    /**
     * Built on first access inside the collectors and guarded for concurrent access. It throws
     * IllegalArgumentException if no ViewModelStoreOwner is found above this view.
     */
    private val viewModel: AnnouncementViewModel by SynchronizedLazyImpl({
        val key = createKey("", AnnouncementViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModels.createScopedViewModel(this@AnnouncementView, key, ViewModelProvider(owner, factory), AnnouncementViewModel::class.java) as AnnouncementViewModel
    }, null)

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A rebuild on changed bounds restarts the scroll from its start position, using the new
        // widths.
        if (changed) {
            setupAnimator()
        }
    }
}
