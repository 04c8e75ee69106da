/*
 * Routes shared player actions to the replay fragment. Viewport entry and resume both send a
 * UI-resumed event, and pause records the playing state before pausing the view. Start plays only
 * for the visible element, and the subtitle actions switch subtitles off or on.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerSharedActionCollector(private val fragment: ReplayFragment) :
    FlowCollector<PlayerSharedViewModel.Action> {

    override suspend fun emit(action: PlayerSharedViewModel.Action) {
        // True when this fragment's streamable id equals the visible element id. It is read once
        // for each action.
        val isCurrentFullPlayer =
            fragment.streamable.id == fragment.playerSharedViewModel.visibleElementId.value
        // Any action not matched below is ignored.
        when (action) {
            is PlayerSharedViewModel.Action.EnterViewPort,
            is PlayerSharedViewModel.Action.ResumePlayer ->
                fragment.viewModel.onEvent(
                    ReplayViewModel.UiEvent.OnUiResumed(
                        isCurrentFullPlayer
                    )
                )

            is PlayerSharedViewModel.Action.PausePlayer -> {
                // Runs before pause, so whatever it reads is taken before the view is paused.
                fragment.calculatePlayingState()
                fragment.videoPlayerView.pause()
            }

            is PlayerSharedViewModel.Action.StartPlayer -> {
                // Players that are not the visible element ignore start requests.
                if (isCurrentFullPlayer) {
                    fragment.videoPlayerView.play()
                }
            }

            is PlayerSharedViewModel.Action.SubtitleClose ->
                fragment.subtitleToggle.onSubtitleChanged(false)
            is PlayerSharedViewModel.Action.SubtitleOpen ->
                fragment.subtitleToggle.onSubtitleChanged(true)

            else -> Unit
        }
    }
}
