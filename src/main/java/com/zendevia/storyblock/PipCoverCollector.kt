/*
 * Shows the PiP cover and pauses the player only when the signal is true and the PiP belongs to
 * this view's embed instance. Otherwise it hides the cover.
 */
package com.zendevia.storyblock

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import com.zendevia.player.common.PlayerSharedViewModel

internal class PipCoverCollector(private val view: FwStoryBlockView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Example: true with differing embed instance ids gives false, so the cover is hidden and
        // no pause is sent.
        val shouldShowPipCover = value && view.pipObservable.embedInstanceId == view.embedInstanceId
        if (shouldShowPipCover) {
            view.sharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPausePlayer)
        }
        view.binding.pipCover.visibility = if (shouldShowPipCover) View.VISIBLE else View.GONE
        // Gesture blocking and corner rounding run after the visibility update, on every emission.
        view.blockGesturesWhenPipCoverShown()
        view.applyRoundedCornersToPipCoverIfNeeded()
    }
}
