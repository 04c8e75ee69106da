/*
 * Shows a live-stream seek bar whose state comes from a view model and whose user drags go back
 * out as seek requests. Player progress arrives through the ProgressListener callback and is
 * passed to the view model. The view model's state flow sets the bar's max, progress, secondary
 * progress and the two time labels. Its action flow carries SeekTo actions to the registered
 * OnSeekToListener. init must run once the view has a view-tree lifecycle owner, because both
 * flows are collected in that owner's lifecycleScope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.Progress
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewSeekbarBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.getSeekBarFeatureScope
import com.zendevia.player.player.observable.PlayerProgressObservable
import kotlinx.coroutines.launch

internal class SeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ProgressListener, ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = getSeekBarFeatureScope()

    private val binding = FwLivestreamPlayerViewSeekbarBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel: SeekBarViewModel by lazyViewModel()

    private var onSeekToListener: OnSeekToListener? = null

    fun init(playerProgressObservable: PlayerProgressObservable) {
        // The view has no lifecycle owner until it is attached to a tree; in that case init throws
        // and the progress listener is never registered.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            bindDiToViewLifecycle()
            lifecycleOwner.lifecycleScope.launch {
                viewModel.uiActionsFlow.collect {
                    // Only SeekTo actions are forwarded; other actions are dropped, and nothing is
                    // sent while no listener is set.
                    if (it is SeekBarViewModel.UiAction.SeekTo) {
                        onSeekToListener?.onSeekToListener(it.progress)
                    }
                }
            }
            lifecycleOwner.lifecycleScope.launch {
                viewModel.uiStatesFlow.collect {
                    binding.seekbar.max = it.progressMax
                    binding.seekbar.progress = it.progress
                    binding.seekbar.secondaryProgress = it.secondaryProgress
                    binding.tvProgress.text = it.progressTime
                    binding.tvDuration.text = it.progressMaxTime
                }
            }
            binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Setting progress from the state flow also fires this callback; returning
                    // early keeps player-driven updates from being echoed back as user input.
                    if (fromUser.not()) return
                    viewModel.onProgressChangedByUser(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    viewModel.onTrackingStarted()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    viewModel.onTrackingStopped(seekBar.progress)
                }
            })
        } ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        // Reached only if the lifecycle owner was found, so player updates flow in only after both
        // collectors have been launched.
        playerProgressObservable.addProgressListener(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Visibility is recomputed only when the view's bounds change, not on every layout pass.
        if (changed) hideIfTooSmall()
    }

    // Hides the seek bar container when the view is narrower than MAX_WIDTH_DP.
    private fun hideIfTooSmall() {
        // Before the first measure the width is 0; returning early avoids hiding the container
        // based on an unmeasured size.
        if (width <= 0) return
        // For example, 300 px at density 2.0 gives 150 dp, which is at least 100, so the container
        // stays visible; 150 px gives 75 dp and it is hidden.
        val widthDp = width / context.resources.displayMetrics.density
        binding.seekbarContainer.visibility = if (widthDp >= MAX_WIDTH_DP) View.VISIBLE else View.GONE
    }

    override fun onProgressChanged(progress: Progress) {
        viewModel.onProgressChangedByPlayer(progress)
    }

    override fun unbindDi() {
        super.unbindDi()
        // Removes the SeekBar callback so touches no longer reach the view model after DI is
        // unbound.
        binding.seekbar.setOnSeekBarChangeListener(null)
    }

    fun setOnSeekBarListener(onSeekToListener: OnSeekToListener?) {
        this.onSeekToListener = onSeekToListener
    }

    interface OnSeekToListener {
        fun onSeekToListener(newPosition: Int)
    }

    companion object {
        private const val MAX_WIDTH_DP = 100
    }
}
