/*
 * A view that wraps a Player and forwards playback, seek, repeat, subtitle and error-listener
 * calls to it whenever the player implements the matching interface; otherwise the call does
 * nothing or returns a default. init binds the view's DI scope, registers the view as the player's
 * state listener, progress listener and observer, and only then stores the player, so the scope is
 * bound before the player is attached. Progress callbacks update the progress bar and may send a
 * one-time engagement event, which is re-armed when the view becomes invisible. Player events
 * become tracking events tagged with the injected playId, and a started event restores the saved
 * subtitle language.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zendevia.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zendevia.android.exoplayer2.ui.PlayerView
import com.zendevia.common.ResizeMode
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonVideoPlayerViewBinding
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.player.BasicPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.commander.PlayerRepeatModeCommander
import com.zendevia.player.player.commander.PlayerSeekCommander
import com.zendevia.player.player.commander.PlayerSubtitleCommander
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import com.zendevia.player.player.observable.PlayerErrorObservable
import com.zendevia.player.player.observable.PlayerSubtitleObservable

@Suppress("TooManyFunctions")
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FwPlayerView(context, attrs),
    PlayerSubtitleCommander, PlayerSubtitleObservable, PlayerPlaybackCommander,
    PlayerSeekCommander, StateListener, ProgressListener, PlayerErrorObservable, ScopeComponent {

    companion object {
        /**
         * Engagement counts only past 3 * 1000 = 3000 ms of playback.
         */
        private const val ONE_SECOND_IN_MILLIS = 1000L
        private const val ENGAGED_EVENT_THRESHOLD_IN_MILLIS = 3 * ONE_SECOND_IN_MILLIS
    }

    private val binding =
        FwPlayerCommonVideoPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as an EmptyScope; bindDi and unbindDi attach it to, and detach it from, a parent
     * scope.
     */
    override val scope: DiScope = EmptyScope()
    /**
     * Injected by name and attached to every tracking event sent from this view.
     */
    private val playId: String by lazyInject("playId")
    /**
     * Defaults to a no-op, so a playback end before a listener is set is ignored.
     */
    private var onPlaybackEnded: ((Playable) -> Unit) = {}
    private var onPlayerStatusChanges: ((Playable, Boolean) -> Unit) = { _, _ -> }
    private var repeatMode = RepeatMode.NONE

    // dependency injection
    private val eventTracker: EventTracker by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()

    /**
     * Makes sure the engagement event is sent once per visible period; onVisibilityChanged(false)
     * resets it.
     */
    private var isEngagedEventSent: Boolean = false

    override val exoPlayerView: PlayerView
        get() = binding.videoPlayerView

    /**
     * Each delegating command uses a safe cast, so it is silently skipped when no player is set or
     * the player lacks that interface.
     */
    override fun pause() {
        (player as? PlayerPlaybackCommander)?.pause()
    }

    override fun play() {
        (player as? PlayerPlaybackCommander)?.play()
    }

    /**
     * The player is released first, then the view leaves its DI scope, so init must bind again
     * before reuse.
     */
    override fun release() {
        (player as? PlayerPlaybackCommander)?.release()
        unbindDi()
    }

    override fun resume() {
        (player as? PlayerPlaybackCommander)?.resume()
    }

    /**
     * Reads the ExoPlayer view's player rather than the player field, and reports false when none
     * is attached.
     */
    override fun isPlaying(): Boolean = exoPlayerView.player?.isPlaying ?: false
    /**
     * Falls back to an all-zero Progress when the player cannot report one.
     */
    override val currentProgress
        get() = (player as? PlayerPlaybackCommander)?.currentProgress ?: Progress(0L, 0L, 0L)

    override fun stop() {
        (player as? PlayerPlaybackCommander)?.stop()
    }

    override fun playPause() {
        (player as? PlayerPlaybackCommander)?.playPause()
    }

    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        (player as? PlayerPlaybackCommander)?.prepare(playable, playWhenReady)
    }

    /**
     * The seek comes after prepare; a null second skips seeking, while 5 becomes seekTo(5000).
     */
    fun prepare(playable: Playable, playWhenReady: Boolean, skipsToSecond: Int?) {
        prepare(playable, playWhenReady)
        skipsToSecond?.let { this.seekToSecond(it) }
    }

    /**
     * Attaches a listener to this [Player].
     *
     * @param errorListener The [ErrorListener] to attach.
     */
    override fun addErrorListener(errorListener: ErrorListener) {
        (player as? PlayerErrorObservable)?.addErrorListener(errorListener)
    }

    /**
     * Only Ended and Playing trigger the callbacks; every other state is ignored.
     */
    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        if (state is PlayerState.Ended) {
            onPlaybackEnded(playable)
        }
        if (state is PlayerState.Playing) {
            onPlayerStatusChanges(playable, true)
        }
    }

    /**
     * Subtitles handling
     */

    /**
     * Attaches a subtitle listener to this [Player].
     *
     * @param listener The [SubtitleListener] to attach.
     */
    override fun addOnSubtitleChangedListener(listener: SubtitleListener) {
        (player as? PlayerSubtitleObservable)?.addOnSubtitleChangedListener(listener)
    }

    /**
     * Seek to a specific position
     */
    override fun seekTo(position: Long) {
        (player as? PlayerSeekCommander)?.seekTo(position)
    }

    /**
     * Seek to a specific second
     */
    fun seekToSecond(skipsToSecond: Int) {
        // Int times Long yields a Long, so seconds are converted to milliseconds without Int
        // overflow.
        seekTo(skipsToSecond * ONE_SECOND_IN_MILLIS)
    }

    /**
     * Listener that will be called when [Playable] is ended
     */
    fun setOnPlaybackEndedListener(listener: ((Playable) -> Unit)) {
        onPlaybackEnded = listener
    }

    /**
     * Set Repeat Mode
     */
    fun setRepeatMode(repeatMode: RepeatMode) {
        // The mode is stored even when the player cannot apply it.
        this.repeatMode = repeatMode
        (player as? PlayerRepeatModeCommander)?.setRepeatMode(repeatMode)
    }

    /**
     * The order matters: the scope is bound before the player starts sending callbacks that read
     * injected fields.
     */
    fun init(parentScopeId: String, player: Player, resizeMode: ResizeMode) {
        bindDi(parentScopeId)
        setPlayerInstance(player)
        setResizeMode(resizeMode)
    }

    /**
     * The superclass handles the event first; a null from toTrackingEvent means nothing is
     * tracked.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        super.onPlayerEvent(playerEvent)
        playerEvent.toTrackingEvent(playId)?.apply { eventTracker.track(this) }
        if (playerEvent is PlayerEvent.OnStarted) updatePlayerSubtitle()
    }

    /**
     * The listeners are registered before the field is assigned, so the player is stored last.
     */
    private fun setPlayerInstance(player: Player) {
        player.addPlayerStateListener(this)
        player.addProgressListener(this)
        player.registerObserver(this)
        this.player = player
    }

    fun setResizeMode(resizeMode: ResizeMode) {
        // Any mode other than FIT zooms.
        binding.videoPlayerView.resizeMode = if (resizeMode == ResizeMode.FIT) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    private fun trackEngagedViewIfPossible(progress: Progress) {
        // At exactly 3000 ms this returns; at 3500 ms it goes on.
        if (progress.current <= ENGAGED_EVENT_THRESHOLD_IN_MILLIS) return

        (player as? BasicPlayer)?.currentPlayable?.let {
            if (!isEngagedEventSent) {
                eventTracker.track(
                    TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideo(it, playId),
                )
                isEngagedEventSent = true
            }
        }
    }

    override fun onProgressChanged(progress: Progress) {
        // The bar shows the maximum, the current position and the buffered position as primary and
        // secondary progress.
        binding.progress.max = progress.max.toInt()
        binding.progress.progress = progress.current.toInt()
        binding.progress.secondaryProgress = progress.buffer.toInt()

        trackEngagedViewIfPossible(progress)
    }

    /**
     * Function to change subtitle visibility
     */
    override fun changeSubtitleVisibility(isVisible: Boolean) {
        (player as? PlayerSubtitleCommander)?.changeSubtitleVisibility(isVisible)
    }

    /**
     * Function to change subtitle language
     */
    override fun changeSubtitleLanguage(language: String): Boolean =
        (player as? PlayerSubtitleCommander)?.changeSubtitleLanguage(language) ?: false

    /**
     * Calls the ScopeComponent implementation explicitly, so the supertype whose version runs is
     * named.
     */
    override fun bindDi(parentScopeId: String) {
        super<ScopeComponent>.bindDi(parentScopeId)
    }

    override fun unbindDi() {
        super<ScopeComponent>.unbindDi()
    }

    override fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState) {
        // No use cases so far
    }

    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Subtitles are hidden first and stay hidden when the playable has none or no non-blank
     * language is saved. Otherwise the saved language is kept if any locale contains it: saved
     * "en" with locales ["en-US", "fr"] passes "en". If none contains it, the first locale is
     * used, and subtitles are then shown.
     */
    private fun updatePlayerSubtitle() {
        // For changing the default subtitle behavior.
        changeSubtitleVisibility(false)
        val currentPlayable = (player as? BasicPlayer)?.currentPlayable
        val playableSubtitles = currentPlayable?.subtitles
        // isNullOrEmpty also smart-casts the list to non-null for the code below.
        if (playableSubtitles.isNullOrEmpty()) return
        subtitleHelper.currentSubtitleLanguage?.let { lastSubtitle ->
            lastSubtitle.takeIf { it.isNotBlank() }?.let { savedLanguage ->
                with(playableSubtitles.map { it.locale }) {
                    changeSubtitleLanguage(
                        if (any { predefinedLang -> predefinedLang.contains(savedLanguage) }) {
                            savedLanguage
                        } else {
                            this.first()
                        },
                    )
                    changeSubtitleVisibility(true)
                }
            }
        }
    }

    /**
     * Called when the visibility of [VideoPlayerView] changes; tracks impressions when it becomes visible.
     */
    fun onVisibilityChanged(isVisible: Boolean, isUIVisible: Boolean, playable: Playable?) {
        // Hiding re-arms the engagement event for the next time the view is shown.
        if (isVisible.not()) {
            isEngagedEventSent = false
        } else if (playable != null && isUIVisible) {
            // The orchestrator hears of the impression only for playables without autoplay, while
            // both tracking events are sent either way.
            if (playable.autoplay.not()) {
                playerOrchestrator.onPlayerVideoImpression(playable)
            }
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(playable, playId))
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(playable, playId))
        }
    }
}
