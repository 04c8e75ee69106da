/*
 * Routes actions from the player's shared view model into a LiveViewModel. It restarts the
 * livestream and mutes or unmutes audio as a compact story block is detached and attached. It also
 * forwards subtitle open and close as UI actions.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.common.PlayerSharedViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SharedViewModelActionsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<PlayerSharedViewModel.Action> {

    override suspend fun emit(value: PlayerSharedViewModel.Action) {
        with(viewModel) {
            when (value) {
                is PlayerSharedViewModel.Action.RestartLivestreamInCompactStoryblock -> {
                    if (isStoryBlockCompactView) {
                        startLivestreamPlayer(value.restartMuted)
                    }
                }
                is PlayerSharedViewModel.Action.NotifyStoryBlockAttached -> {
                    // Audio is left alone while this embed instance is in picture-in-picture mode,
                    // and it is only unmuted if it was not already muted before the detach.
                    if (isStoryBlockCompactView && !wasMutedBeforeDetached && !pipObservable.isInPipMode(embedInstanceId)) {
                        audioStateObservable.unMute()
                    }
                }
                is PlayerSharedViewModel.Action.NotifyStoryBlockDetached -> {
                    // The mute state is saved before muting, so a later attach does not unmute
                    // audio the user had muted. It is saved even outside compact view.
                    wasMutedBeforeDetached = audioStateObservable.isMuted
                    if (isStoryBlockCompactView && !pipObservable.isInPipMode(embedInstanceId)) {
                        audioStateObservable.mute()
                    }
                }
                is PlayerSharedViewModel.Action.SubtitleClose -> {
                    sendUiAction(LiveUiAction.SubtitleClose)
                }
                is PlayerSharedViewModel.Action.SubtitleOpen -> {
                    sendUiAction(LiveUiAction.SubtitleOpen)
                }
            }
        }
    }
}
