/*
 * Reacts to commands from the shared player view model for the replay page that owns this
 * collector. Starting, resuming and entering the viewport depend on whether this page is the
 * visible pager element. Pausing and the subtitle commands apply whatever the visibility.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ReplayFragmentV2PlayerSharedActionCollector(
    private val fragment: ReplayFragmentV2
) : FlowCollector<PlayerSharedViewModel.Action> {

    override suspend fun emit(action: PlayerSharedViewModel.Action) {
        // True only when this fragment's streamable is the element currently visible in the shared
        // pager, as read at emit time.
        val visible = fragment.streamable.id == fragment.playerSharedViewModel.visibleElementId.value
        // Actions not listed here fall into the empty else branch and are ignored.
        when (action) {
            is PlayerSharedViewModel.Action.StartPlayer -> {
                // Start is ignored unless this page is visible, so off-screen pages never start
                // playing.
                if (visible) {
                    fragment.videoPlayerView.play()
                }
            }

            is PlayerSharedViewModel.Action.ResumePlayer -> {
                // Resume and viewport entry both report visibility to the view model instead of
                // playing directly.
                fragment.viewModel.onEvent(ReplayViewModel.UiEvent.OnUiResumed(visible))
            }

            is PlayerSharedViewModel.Action.EnterViewPort -> {
                fragment.viewModel.onEvent(ReplayViewModel.UiEvent.OnUiResumed(visible))
            }

            is PlayerSharedViewModel.Action.PausePlayer -> {
                // Playing state is calculated before pausing, so it reflects the player before the
                // pause.
                fragment.calculatePlayingState()
                // The pause is applied even when this page is not the visible element.
                fragment.videoPlayerView.pause()
            }

            is PlayerSharedViewModel.Action.SubtitleOpen -> {
                // Subtitle changes reach the toggle whether or not this page is visible.
                fragment.subtitleToggle.onSubtitleChanged(true)
            }

            is PlayerSharedViewModel.Action.SubtitleClose -> {
                fragment.subtitleToggle.onSubtitleChanged(false)
            }

            else -> {}
        }
    }
}
