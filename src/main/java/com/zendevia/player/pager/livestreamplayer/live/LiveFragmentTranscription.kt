/*
 * Shows a multihost player's transcription text in the live transcription view; other players are
 * ignored.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.livestream.LivestreamMultihostController
import com.zendevia.livestream.LivestreamPlayer
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until collection ends or is cancelled, so call it from its own coroutine.
 */
internal suspend fun LiveFragment.collectTranscription(livestreamPlayer: LivestreamPlayer) {
    (livestreamPlayer as? LivestreamMultihostController)?.transcriptionStringState?.collectLatest { text ->
        binding.liveTranscriptionView.setText(text)
    }
}
