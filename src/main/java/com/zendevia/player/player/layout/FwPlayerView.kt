/*
 * A frame layout base class that sorts its player's layout into auto-play, minimized, full-screen
 * or default. After initPlayer registers it as an observer, the state is re-evaluated on every
 * size change and on every OnResumed player event. Subclasses get each result through
 * onPlayerLayoutStateReevaluated, even when the state has not changed. The state seen on the first
 * resume is kept as the initial state. The context must be an Activity.
 */
package com.zendevia.player.player.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zendevia.android.exoplayer2.ui.PlayerView
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.player.Player

abstract class FwPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PlaybackEventObserver {

    var player: Player? = null

    var videoPlayerLayoutState: VideoPlayerLayoutState = VideoPlayerLayoutState.DEFAULT
        private set

    var initialVideoPlayerLayoutState: VideoPlayerLayoutState? = null
        private set

    /**
     * The observer is registered before the player is stored, so events can reach this view from
     * now on.
     */
    internal fun initPlayer(player: Player) {
        player.registerObserver(this)
        this.player = player
    }

    abstract val exoPlayerView: PlayerView
    abstract fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState)

    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        when (playerEvent) {
            is PlayerEvent.OnResumed -> {
                // Called with all sizes at zero, so the shrinking check cannot match, since 0 < 0
                // is false.
                revaluatePlayerLayoutState()
                if (initialVideoPlayerLayoutState == null) {
                    // Set only on the first OnResumed event and never reset afterward.
                    initialVideoPlayerLayoutState = videoPlayerLayoutState
                }
            }
            else -> {
                // no op
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        revaluatePlayerLayoutState(width, height, oldWidth, oldHeight)
    }

    private fun revaluatePlayerLayoutState(
        width: Int = 0,
        height: Int = 0,
        oldWidth: Int = 0,
        oldHeight: Int = 0
    ) {
        val state = detectPlayerLayoutState(width, height, oldWidth, oldHeight)
        // The callback runs before the stored state is updated, so subclasses can still read the
        // previous value from videoPlayerLayoutState.
        onPlayerLayoutStateReevaluated(state)
        if (videoPlayerLayoutState == state) return
        videoPlayerLayoutState = state
    }

    private fun detectPlayerLayoutState(
        width: Int = 0,
        height: Int = 0,
        oldWidth: Int = 0,
        oldHeight: Int = 0
    ): VideoPlayerLayoutState {
        // The order sets priority: auto-play wins over picture-in-picture, and both win over size
        // checks.
        return when {
            isAutoPlay() -> {
                VideoPlayerLayoutState.AUTO_PLAY
            }

            isInPipMode() -> {
                VideoPlayerLayoutState.MINIMIZED
            }

            // the view is shrinking in both dimensions
            width < oldWidth && height < oldHeight -> {
                VideoPlayerLayoutState.DEFAULT
            }

            isFullScreenWidth() -> {
                VideoPlayerLayoutState.FULL_SCREEN
            }

            else -> {
                VideoPlayerLayoutState.DEFAULT
            }
        }
    }

    private fun isAutoPlay(): Boolean {
        // With no player attached, the view counts as not auto-play.
        return player?.isAutoPlay() ?: false
    }

    private fun isFullScreenWidth(): Boolean {
        // Casting the context to Activity throws ClassCastException when the view was created with
        // any other context.
        return (context as Activity).window.decorView.width == width
    }

    private fun isInPipMode(): Boolean {
        return  (context as Activity).isInPictureInPictureMode
    }
}
