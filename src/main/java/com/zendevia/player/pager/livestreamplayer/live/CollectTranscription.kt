/*
 * Mirrors a multi-host player's transcription flow into the fragment's transcription view,
 * suspending until the flow completes or the calling coroutine is cancelled.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.livestream.LivestreamMultihostController
import com.zendevia.livestream.LivestreamPlayer
import kotlinx.coroutines.flow.collectLatest

// Only multi-host players expose a transcription stream; others are ignored.
internal suspend fun collectTranscription(livestreamPlayer: LivestreamPlayer, fragment: LiveFragmentV2) {
    (livestreamPlayer as? LivestreamMultihostController)?.transcriptionStringState?.collectLatest {
        fragment.binding.liveTranscriptionView.setText(it)
    }
}
