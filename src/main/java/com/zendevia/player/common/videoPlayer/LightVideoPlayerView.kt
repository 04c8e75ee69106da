/*
 * Wraps a LightPlayer in a SurfaceView so screens can drive playback and show video through one
 * view. init binds the DI scope, registers the view with the player for state changes and events,
 * and attaches the surface. Until init runs, player is null, so every playback call does nothing
 * and the queries return defaults. Player callbacks come back through the two onPlayerEvent
 * overloads, which report impressions and tracking events and invoke the ended and status
 * callbacks. release frees the player and then unbinds the scope.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.observable.PlayerErrorObservable

class LightVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    SurfaceView(context, attrs),
    PlayerPlaybackCommander,
    StateListener,
    PlayerErrorObservable,
    ScopeComponent,
    PlaybackEventObserver,
    SurfaceHolder.Callback {
    override val scope: DiScope = EmptyScope()
    private val eventTracker: EventTracker by lazyInject()
    private val playerLogger: PlayerLogger by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    private var repeatMode: RepeatMode = RepeatMode.NONE
    private var onPlaybackEnded: (playable: Playable) -> Unit = {}
    private var onPlayerStatusChanges: (playable: Playable, isFirstPlay: Boolean) -> Unit =
        { _, _ -> }
    private var player: LightPlayer? = null

    /**
     * Only OnStarted counts as a video impression. Every event is then mapped to a tracking event,
     * and events that map to null are not tracked.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        if (playerEvent is PlayerEvent.OnStarted) {
            playerOrchestrator.onPlayerVideoImpression(playable = playerEvent.playable)
        }
        playerEvent.toTrackingEvent()?.let { eventTracker.track(it) }
    }

    override fun onPlayerEvent(
        state: PlayerState,
        playable: Playable,
        player: Player
    ) {
        // This checks the view's own repeatMode field, not the mode set on the player in
        // setPlayerInstance.
        if (state is PlayerState.Ended) {
            if (repeatMode == RepeatMode.NONE) {
                onPlaybackEnded(playable)
            }
        }

        if (state is PlayerState.Playing) {
            // isFirstPlay is passed as true on every Playing state.
            onPlayerStatusChanges(playable, true)
        }
    }

    /**
     * bindDi runs first, so the scope is bound before the player is registered and can start
     * calling back into this view.
     */
    fun init(parentScopeId: String, player: LightPlayer) {
        bindDi(parentScopeId)
        setPlayerInstance(player)
        holder.addCallback(this)
        player.setDisplay(this)
    }

    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        player?.prepare(playable, playWhenReady)
    }

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    override fun playPause() {
        player?.playPause()
    }

    override fun resume() {
        player?.resume()
    }

    override fun stop() {
        player?.stop()
    }

    override fun release() {
        player?.release()
        unbindDi()
    }

    /**
     * With no player attached, this reports Progress(0, 0, 0) instead of null.
     */
    override val currentProgress: Progress get() {
        return player?.currentProgress ?: Progress(0, 0, 0)
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * The player is set to repeat each item with RepeatMode.ONE. The view is registered both as a
     * state listener and as an event observer before it is stored in player.
     */
    private fun setPlayerInstance(player: LightPlayer) = with(player) {
        setRepeatMode(RepeatMode.ONE)
        addPlayerStateListener(this@LightVideoPlayerView)
        registerObserver(this@LightVideoPlayerView)
        this@LightVideoPlayerView.player = player
    }

    override fun addErrorListener(errorListener: ErrorListener) {
        player?.addErrorListener(errorListener)
    }

    /**
     * The display is reattached each time the surface is created or changes size or format, not
     * only when init runs.
     */
    override fun surfaceCreated(display: SurfaceHolder) {
        player?.setDisplay(this@LightVideoPlayerView)
    }

    override fun surfaceChanged(display: SurfaceHolder, format: Int, width: Int, height: Int) {
        player?.setDisplay(this@LightVideoPlayerView)
    }

    /**
     * This only logs; the player is not detached from the display here.
     */
    override fun surfaceDestroyed(display: SurfaceHolder) {
        playerLogger.d { "Display destroyed in light player" }
    }
}
