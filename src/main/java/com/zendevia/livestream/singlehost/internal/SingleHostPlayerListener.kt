/*
 * Turns IVS player callbacks into logging, tracking and state updates on a
 * SingleHostLivestreamPlayer by writing that player's fields directly. Errors and quality changes
 * each send one tracking event. State changes measure the time spent buffering and report startup
 * once per join. Cue, duration, rebuffering and seek callbacks do nothing.
 */
package com.zendevia.livestream.singlehost.internal

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player.Listener
import com.amazonaws.ivs.player.Player.State
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.zendevia.livestream.tracking.LivestreamTrackingValues

internal class SingleHostPlayerListener(
    private val player: SingleHostLivestreamPlayer
) : Listener() {

    override fun onCue(cue: Cue) {
    }

    override fun onDurationChanged(duration: Long) {
    }

    override fun onError(playerError: PlayerException) {
        player.logger.e("Player error: $playerError")
        player.track(
            LivestreamTrackingValues.ErrorValues(playerError.code, playerError.errorMessage, player.livestreamId, player.sinceJoin(), SingleHostLivestreamPlayer.PROVIDER),
        )
    }

    override fun onQualityChanged(quality: Quality) {
        player.track(
            LivestreamTrackingValues.ResolutionValues(quality.width, quality.height, quality.bitrate, player.livestreamId, player.sinceJoin(), SingleHostLivestreamPlayer.PROVIDER),
        )
    }

    override fun onRebuffering() {
    }

    override fun onSeekCompleted(position: Long) {
    }

    override fun onStateChanged(state: State) {
        player.logger.i("Player state changed to $state")

        // A stateTimestamp of 0 means no buffering period is open, so only the first BUFFERING
        // state after a reset records the start time.
        if (state == State.BUFFERING && player.stateTimestamp == 0L) {
            player.stateTimestamp = System.currentTimeMillis()
        }

        val previousState = player.playerState
        player.playerState = state

        // Accumulate the time spent buffering once playback resumes
        if (previousState == State.BUFFERING && state == State.PLAYING) {
            // Example: buffering starts at 10,000 and playing at 12,500, which adds 2,500 to
            // elapsedTime; resetting to 0 lets the next buffering period begin.
            player.elapsedTime.addAndGet(System.currentTimeMillis() - player.stateTimestamp)
            player.stateTimestamp = 0L
        }

        // The first playing state after a join ends the stream's startup.
        if (state == State.PLAYING && !player.startupReported) {
            player.startupReported = true
            // The first field is sinceJoin divided by 1000 and truncated, so 2,700 gives 2; the
            // raw value is sent as well.
            val sinceJoin = player.sinceJoin()
            player.track(
                LivestreamTrackingValues.StartupTimeValues((sinceJoin / 1000).toInt(), player.livestreamId, sinceJoin, SingleHostLivestreamPlayer.PROVIDER),
            )
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        player.logger.i("Video size changed to $width x $height")
    }
}
