package com.zendevia.player.common.videoPlayer

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.lifecycle.PlayerEvent

/**
 * The tracking event a player event sends: start, end and the quartiles; the others (pause and
 * resume are tracked from the button clicks) have none.
 */
internal fun PlayerEvent.toTrackingEvent(playId: String? = null): TrackingEvent? = when (this) {
    is PlayerEvent.OnStarted -> TrackingEvent.PlaybackEvent.OnVideoStartedPlaying(playable, playId)
    is PlayerEvent.OnEnded -> TrackingEvent.PlaybackEvent.PlaybackEnded(playable, playId, progress.current)
    is PlayerEvent.OnProgress -> TrackingEvent.PlaybackEvent.OnPlaybackQuartile(playable, playId, this)
    else -> null
}
