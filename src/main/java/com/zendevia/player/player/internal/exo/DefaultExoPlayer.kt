/*
 * Adapts an ExoPlayer instance to the framework's Player interface. Framework calls such as
 * prepare, play, seek, volume and subtitle changes become ExoPlayer calls, and ExoPlayer callbacks
 * are fanned out to two audiences: weakly held typed listeners, and strongly held
 * PlaybackEventObserver instances that receive PlayerEvent objects. The Playable is stored as the
 * MediaItem tag, so currentPlayable is read back from the current item on every callback, and most
 * callbacks skip their notifications when it is null. A ProgressUpdateLooper drives
 * updateProgress, which turns position into a percent and emits quartile events, using the isSeek
 * flag that seekTo sets. StartEventStateContainer keeps OnStarted to one report per playable id
 * until an end, an auto transition or a seek to zero clears it.
 */
package com.zendevia.player.player.internal.exo

import android.net.Uri
import android.view.View

import com.zendevia.android.exoplayer2.C
import com.zendevia.android.exoplayer2.ExoPlayer
import com.zendevia.android.exoplayer2.MediaItem
import com.zendevia.android.exoplayer2.PlaybackException
import com.zendevia.android.exoplayer2.Player
import com.zendevia.android.exoplayer2.analytics.AnalyticsListener
import com.zendevia.android.exoplayer2.text.Cue
import com.zendevia.android.exoplayer2.util.EventLogger
import com.zendevia.android.exoplayer2.util.MimeTypes
import com.zendevia.android.exoplayer2.video.VideoSize
import com.zendevia.player.common.AspectRatio
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.Transition
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlaybackLifecycleOwner
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.SeekListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.listeners.TransitionListener
import com.zendevia.player.listeners.VideoSizeChangedListener
import com.zendevia.player.listeners.VolumeListener
import com.zendevia.player.player.Player as FwPlayer
import com.zendevia.player.player.ProgressUpdateLooper
import com.zendevia.player.player.internal.threading.ProgressUpdater
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.player.player.util.PercentCalculator

import java.lang.ref.WeakReference

/**
 * The constructor wires the instance up immediately through init. The exoPlayer is released by
 * release(), after which this wrapper should not be used again.
 */
internal class DefaultExoPlayer(
    private val exoPlayer: ExoPlayer,
    eventLogger: EventLogger?,
    private val startEventStateContainer: StartEventStateContainer,
    progressUpdateLooper: ProgressUpdateLooper
) : FwPlayer, ProgressUpdater, PlaybackLifecycleOwner, Player.Listener, AnalyticsListener {

    /**
     * WeakReference does not override equals, so adding the same listener twice stores two entries
     * and both get notified. Cleared references are never pruned; get() returns null and the
     * listener is simply skipped.
     */
    private val subtitleListeners = mutableSetOf<WeakReference<SubtitleListener>>()
    private val stateListeners = mutableSetOf<WeakReference<StateListener>>()
    private val errorListeners = mutableSetOf<WeakReference<ErrorListener>>()
    private val seekListeners = mutableSetOf<WeakReference<SeekListener>>()
    private val progressListeners = mutableSetOf<WeakReference<ProgressListener>>()
    private val transitionListeners = mutableSetOf<WeakReference<TransitionListener>>()
    private val videoSizeChangedListeners = mutableSetOf<WeakReference<VideoSizeChangedListener>>()
    private val muteListeners = mutableSetOf<WeakReference<MuteListener>>()
    private val volumeListeners = mutableSetOf<WeakReference<VolumeListener>>()
    /**
     * Observers are held strongly and, being a set, only once each. They stay registered until
     * deregisterObserver removes them.
     */
    private var lifecycleObservers = mutableSetOf<PlaybackEventObserver>()
    private var playerView: FwPlayerView? = null
    /**
     * Last percent seen by updateProgress, starting at 0. It is the lower bound used when deciding
     * which thresholds were crossed.
     */
    private var currentProgressPercent = 0
    /**
     * Set by seekTo and consumed by the next updateProgress call whose percent differs from the
     * stored one.
     */
    private var isSeek = false
    /**
     * Thresholds in ascending order, which is also the order in which notifyQuartileChange emits
     * crossed ones.
     */
    private val reportProgressPercent = listOf(25, 50, 75, 90)

    /**
     * Registering with the looper is what makes updateProgress run periodically. Registering as an
     * AnalyticsListener is what routes onVideoSizeChanged(EventTime, VideoSize) here.
     */
    init {
        progressUpdateLooper.addPlayer(this)
        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(this)

        eventLogger?.let(exoPlayer::addAnalyticsListener)
    }

    /**
     * The order is: set playWhenReady, replace the media item and send OnPrepared to observers,
     * prepare ExoPlayer, then tell state listeners Prepared. Because setMediaItem has already run,
     * currentPlayable resolves to the playable just passed in.
     */
    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
        appendPlayable(playable)
        prepare(playWhenReady)
        iterateSafely(stateListeners) { listener ->
            currentPlayable?.let { playable ->
                listener.get()?.onPlayerEvent(PlayerState.Prepared, playable, this)
            }
        }
    }

    /**
     * The updateProgress call here usually returns early, because the position right after
     * preparing is normally 0.
     */
    private fun prepare(playWhenReady: Boolean = false) {
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
        updateProgress()
    }

    /**
     * setMediaItem replaces the whole ExoPlayer playlist with this single item. The tag is what
     * currentPlayable later casts back to a Playable.
     */
    private fun appendPlayable(playable: Playable) {
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(Uri.parse(playable.uri))
            .setTag(playable)
            .setSubtitleConfigurations(createSubtitles(playable))

        // -1 marks an unset bound, so clipping needs both bounds. For example, start 5000 and end
        // 20000 plays only the 5s to 20s span.
        if (playable.clip.startPositionInMillis != -1L && playable.clip.endPositionInMillis != -1L) {
            mediaItemBuilder.setClippingConfiguration(createClipConfig(playable))
        }

        // Ads are attached only when the playable is flagged as an ad and also has a non-blank tag
        // URI.
        if (playable.adTagUri.isNotBlank() && playable.isAd) {
            mediaItemBuilder.setAdsConfiguration(createAdsTagConfig(playable))
        }

        // Setting the MIME type forces HLS handling whatever the URI's extension is.
        if (playable.isHls) {
            mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
        }

        val mediaItem = mediaItemBuilder.build()
        exoPlayer.setMediaItem(mediaItem)

        // if there are any messages for this playable, init the messages
        initMessages(playable)

        // notify the observers that a new playable is being prepared
        notifyObservers(
            PlayerEvent.OnPrepared(
                playable = playable,
                progress = makeCurrentProgress(),
                isPlayingAd = exoPlayer.isPlayingAd
            )
        )
    }

    /**
     * Called first in release so that no listener in these sets is notified while ExoPlayer shuts
     * down.
     */
    private fun clearAllListeners() {
        stateListeners.clear()
        errorListeners.clear()
        seekListeners.clear()
        progressListeners.clear()
        transitionListeners.clear()
        muteListeners.clear()
        volumeListeners.clear()
        subtitleListeners.clear()
    }

    private fun createAdsTagConfig(playable: Playable): MediaItem.AdsConfiguration =
        MediaItem.AdsConfiguration.Builder(Uri.parse(playable.adTagUri)).build()

    private fun createClipConfig(playable: Playable): MediaItem.ClippingConfiguration =
        MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(playable.clip.startPositionInMillis)
            .setEndPositionMs(playable.clip.endPositionInMillis)
            .build()

    /**
     * Each subtitle becomes a side-loaded WebVTT track with its locale as language, and every one
     * is flagged default. An empty subtitle list adds no text tracks.
     */
    private fun createSubtitles(playable: Playable) = playable.subtitles.map {
        MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
            .setLanguage(it.locale)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
    }

    /**
     * Euclid's algorithm. For gcd(1920, 1080) the steps are (1080, 840), (840, 240), (240, 120),
     * (120, 0), giving 120. gcd(0, 0) is 0, which onVideoSizeChanged treats as an unknown size.
     */
    private fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    /**
     * REPEAT_MODE_OFF, and any other value, maps to RepeatMode.NONE.
     */
    private fun getRepeatModeState(repeatModeState: ExoPlayer) =
        when (repeatModeState.repeatMode) {
            Player.REPEAT_MODE_ONE -> RepeatMode.ONE
            Player.REPEAT_MODE_ALL -> RepeatMode.ALL
            else -> RepeatMode.NONE
        }

    /**
     * Initializes the messages for the provided [Playable]
     */
    private fun initMessages(playable: Playable) {
        // Each trigger becomes an ExoPlayer PlayerMessage, delivered on the trigger's looper when
        // playback reaches triggerPositionInMillis. Only String payloads reach triggerJob; other
        // payloads are delivered but ignored.
        iterateSafely(playable.triggers) { trigger ->
            exoPlayer.createMessage { _, payload ->
                if (payload is String) {
                    trigger.triggerJob(payload)
                }
            }.apply {
                setPayload(trigger.payload)
                setLooper(trigger.looper)
                setPosition(trigger.triggerPositionInMillis)
                // A trigger that is not one-time keeps its message, so it can fire again when
                // playback passes the position again, for example after seeking back.
                setDeleteAfterDelivery(trigger.oneTimeTrigger)
                send()
            }
        }
    }

    /**
     * Executes the [action] on each of the [Iterable] members and avoids [ConcurrentModificationException]
     */
    private fun <T> iterateSafely(iterable: Iterable<T>, action: (T) -> Unit) {
        // toList takes a snapshot, so a callback that adds or removes entries changes only later
        // passes, not the current one.
        iterable.toList().forEach {
            action(it)
        }
    }

    /**
     * Values are passed through as ExoPlayer reports them. Duration can be C.TIME_UNSET while the
     * length is still unknown.
     */
    private fun makeCurrentProgress(): Progress {
        val duration = exoPlayer.duration
        val timeElapsed = exoPlayer.currentPosition
        val bufferedPosition = exoPlayer.bufferedPosition
        return Progress(duration, timeElapsed, bufferedPosition)
    }

    /**
     * Notifies all of the [lifecycleObservers] of the playback [progress] of the current playable
     */
    private fun notifyLifecycleObservers(progress: Progress) {
        // No progress event is sent while there is no current playable.
        currentPlayable?.let { playable ->
            val isAd = exoPlayer.isPlayingAd
            val isMuted = isMuted()
            notifyObservers(
                PlayerEvent.OnPlaybackProgressChanged(
                    playable,
                    progress,
                    isAd,
                    isMuted
                )
            )
        }
    }

    /**
     * Notifies the observer of [PlayerEvent]
     */
    private fun notifyObservers(playerEvent: PlayerEvent) {
        iterateSafely(lifecycleObservers) { observer ->
            observer.onPlayerEvent(playerEvent)
        }
    }

    /**
     * Notifies listeners when playback reaches certain thresholds (25%, 50%, 75%, 90%),
     * handling both linear progress updates and abrupt jumps caused by seeking.
     */
    private fun notifyQuartileChange(
        progress: Progress,
        latestProcessPercent: Int,
        currentProgressPercent: Int
    ) {
        // Without a current playable, no quartile is reported.
        val playable = currentPlayable ?: return

        // With linear playback, every threshold in (previous, current] fires, e.g. from 20 to 55
        // this gives 25 and 50. After a seek both bounds are equal, so only an exact landing
        // counts: a seek to 50 reports 50, and a seek to 52 reports nothing. Going backwards gives
        // an empty range. Replaying past a threshold after seeking back reports it again.
        val quartileChanges = reportProgressPercent.filter { percent ->
            if (latestProcessPercent == currentProgressPercent) {
                percent == currentProgressPercent
            } else {
                percent in latestProcessPercent + 1..currentProgressPercent
            }
        }

        quartileChanges.forEach { percent ->
            when (percent) {
                25 -> PlayerEvent.OnProgress.OnFirstQuartile(playable, progress, exoPlayer.isPlayingAd)
                50 -> PlayerEvent.OnProgress.OnSecondQuartile(playable, progress, exoPlayer.isPlayingAd)
                75 -> PlayerEvent.OnProgress.OnThirdQuartile(playable, progress, exoPlayer.isPlayingAd)
                90 -> PlayerEvent.OnProgress.OnLast90PercentOfTheVideo(playable, progress, exoPlayer.isPlayingAd)
                else -> null
            }?.let { notifyObservers(it) }
        }
    }

    /**
     * Notifies listeners of a state change for the given [playable].
     */
    private fun notifyStateListeners(
        playerState: PlayerState,
        playable: Playable,
        player: FwPlayer
    ) {
        iterateSafely(stateListeners) { listener ->
            listener.get()?.onPlayerEvent(playerState, playable, player)
        }
    }

    /**
     * Reports the `OnStarted` player event if the playable has not yet started.
     * This ensures that the event is only reported once per playable.
     *
     * @param playable The currently playing media item.
     * @param isPlaying Whether the player is currently playing.
     * @return `true` if the OnStarted event was triggered, otherwise `false`.
     */
    private fun reportStartedState(playable: Playable, isPlaying: Boolean): Boolean {
        if (!isPlaying) return false

        // The container decides per playable id. The event is sent first and then marked as
        // reported, so a later switch to playing stays quiet until the mark is removed.
        val canSend = startEventStateContainer.canSendStartEvent(playable.id)

        return if (canSend) {
            notifyObservers(
                PlayerEvent.OnStarted(
                    playable = playable,
                    progress = makeCurrentProgress(),
                    isPlayingAd = exoPlayer.isPlayingAd
                )
            )
            startEventStateContainer.onStartEventReported(playable.id)
            true
        } else {
            false
        }
    }

    /**
     * Plays the media and keeps it playing once it is ready
     */
    private fun startPlaying() {
        exoPlayer.play()
        exoPlayer.playWhenReady = true
    }

    /**
     * The listener is stored weakly. The caller must keep its own strong reference, or the
     * listener silently stops receiving errors once collected. The same applies to every add
     * method below.
     */
    override fun addErrorListener(errorListener: ErrorListener) {
        errorListeners.add(WeakReference(errorListener))
    }

    override fun addOnMuteListener(listener: MuteListener) {
        muteListeners.add(WeakReference(listener))
    }

    override fun addOnSubtitleChangedListener(listener: SubtitleListener) {
        subtitleListeners.add(WeakReference(listener))
    }

    override fun addOnVolumeListener(listener: VolumeListener) {
        volumeListeners.add(WeakReference(listener))
    }

    override fun addPlayerStateListener(stateListener: StateListener) {
        stateListeners.add(WeakReference(stateListener))
    }

    override fun addProgressListener(progressListener: ProgressListener) {
        progressListeners.add(WeakReference(progressListener))
    }

    override fun addSeekListener(seekListener: SeekListener) {
        seekListeners.add(WeakReference(seekListener))
    }

    override fun addTransitionListener(listener: TransitionListener) {
        transitionListeners.add(WeakReference(listener))
    }

    override fun addVideoSizeChangedListener(listener: VideoSizeChangedListener) {
        videoSizeChangedListeners.add(WeakReference(listener))
    }

    /**
     * Only the first format of each text group is compared. For example, a supported group whose
     * formats are "en" and then "fr" answers true for "en" only.
     */
    override fun changeSubtitleLanguage(language: String):Boolean {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .setPreferredTextLanguage(language)
            .build()

        // The player applies the new preference asynchronously, so the current selection still
        // shows the previous track here; the result tells whether a playable text track has the
        // requested language. A preference with no matching track returns false.
        exoPlayer.currentTracks.groups.forEach { trackGroupInfo ->
            if (trackGroupInfo.type == C.TRACK_TYPE_TEXT && trackGroupInfo.isSupported &&
                trackGroupInfo.getTrackFormat(0).language == language
            ) {
                return true
            }
        }
        return false
    }

    override fun changeSubtitleVisibility(isVisible: Boolean) {
        // An empty set re-enables every track type. Disabling the text type instead stops text
        // output altogether, so onCues delivers no cues while subtitles are hidden.
        val subtitleStatus = if (isVisible) {
            mutableSetOf<Int>()
        } else {
            setOf(C.TRACK_TYPE_TEXT)
        }

        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .setDisabledTrackTypes(subtitleStatus)
            .build()
    }

    override fun deregisterObserver(playbackEventObserver: PlaybackEventObserver) {
        lifecycleObservers.remove(playbackEventObserver)
    }

    /**
     * The getter re-reads the tag on every access and reassigns both layout-state lambdas each
     * time. The lambdas read playerView when they are invoked, and fall back to DEFAULT before
     * setDisplay has run.
     */
    override val currentPlayable: Playable? get() {
        return (exoPlayer.currentMediaItem?.localConfiguration?.tag as? Playable)?.apply {
            currentVideoPlayerLayoutState = {
                playerView?.videoPlayerLayoutState
                    ?: VideoPlayerLayoutState.DEFAULT
            }
            initialVideoPlayerLayoutState = {
                playerView?.initialVideoPlayerLayoutState
                    ?: VideoPlayerLayoutState.DEFAULT
            }
        }
    }

    override val currentPosition: Long get() = exoPlayer.currentPosition

    override val currentProgress get() = makeCurrentProgress()

    /**
     * With no current playable, autoplay counts as false.
     */
    override fun isAutoPlay() = currentPlayable?.autoplay ?: false

    /**
     * Muted means a volume of exactly 0, so setVolume(0.0f) also counts as muted.
     */
    override fun isMuted(): Boolean = exoPlayer.volume == 0.0f

    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    /**
     * After this, volume listeners receive 0.0.
     */
    override fun mute() {
        exoPlayer.volume = 0.0f
        iterateSafely(muteListeners) {
            it.get()?.onMuteChanged(true)
        }
        iterateSafely(volumeListeners) { listener ->
            listener.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    override fun onCues(cues: List<Cue>) {
        super<Player.Listener>.onCues(cues)
        // The cue texts are joined with newlines, and a null text becomes an empty line. An empty
        // cue list yields "", which lets listeners clear the shown subtitle.
        iterateSafely(subtitleListeners) {
            it.get()?.let { listener ->
                val subtitle = cues.joinToString(separator = "\n") { cue ->
                    cue.text ?: ""
                }
                listener.onSubtitleChanged(subtitle)
            }
        }
    }

    /**
     * The first switch to playing for a playable sends OnStarted instead of OnResumed. Later
     * switches send OnResumed or OnPaused.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val playable = currentPlayable ?: return
        val playerStateHasChanged = reportStartedState(playable, isPlaying)

        iterateSafely(stateListeners) { listener ->
            val playerState = when {
                isPlaying -> PlayerState.Playing(exoPlayer.currentPosition)
                // State listeners get Paused only while the player is READY. A stop caused by
                // buffering or ending is reported to them through onPlaybackStateChanged instead.
                // Observers still get OnPaused on every switch to not playing.
                exoPlayer.playbackState == Player.STATE_READY -> PlayerState.Paused(exoPlayer.currentPosition)
                else -> return@iterateSafely
            }
            listener.get()?.onPlayerEvent(playerState, playable, this)
        }

        if (!playerStateHasChanged) {
            val event = if (isPlaying) {
                PlayerEvent.OnResumed(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
            } else {
                PlayerEvent.OnPaused(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
            }
            notifyObservers(event)
        }
    }

    /**
     * The playable here is the one for the new current item. Each known reason maps to a
     * Transition for the listeners. Only a repeat also sends an observer event.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, @Player.MediaItemTransitionReason reason: Int) {
        val playable = currentPlayable ?: return

        // notify the transition listeners of the reason of the transition
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            iterateSafely(transitionListeners) { listener ->
                listener.get()?.onTransition(Transition.Repeat(playable))
            }
            notifyObservers(
                PlayerEvent.OnRepeat(
                    playable = playable,
                    progress = makeCurrentProgress(),
                    isPlayingAd = exoPlayer.isPlayingAd
                )
            )
        }
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            iterateSafely(transitionListeners) { listener ->
                listener.get()?.onTransition(Transition.Auto(playable))
            }
        }
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            iterateSafely(transitionListeners) { listener ->
                listener.get()?.onTransition(Transition.Seek(playable))
            }
        }
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            iterateSafely(transitionListeners) { listener ->
                listener.get()?.onTransition(Transition.PlaylistChanged(playable))
            }
        }
    }

    override fun onPlaybackStateChanged(@Player.State state: Int) {
        val playable = currentPlayable ?: return
        val event: PlayerEvent = when (state) {
            // READY informs state listeners only. The early return skips the observer notification
            // at the end.
            Player.STATE_READY -> {
                notifyStateListeners(
                    playerState = PlayerState.Ready,
                    playable = playable,
                    player = this
                )
                return
            }
            Player.STATE_BUFFERING -> {
                notifyStateListeners(
                    playerState = PlayerState.Buffering,
                    playable = playable,
                    player = this
                )
                PlayerEvent.OnBuffering(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
            }
            Player.STATE_ENDED -> {
                // Clearing the start record means that replaying the same id reports OnStarted
                // again.
                startEventStateContainer.removeStartEvent(playable.id)
                notifyStateListeners(
                    playerState = PlayerState.Ended(getRepeatModeState(exoPlayer)),
                    playable = playable,
                    player = this
                )
                PlayerEvent.OnEnded(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
            }
            Player.STATE_IDLE -> {
                notifyStateListeners(
                    playerState = PlayerState.Idle,
                    playable = playable,
                    player = this
                )
                PlayerEvent.OnIdle(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
            }
            else -> return
        }
        notifyObservers(event)
    }

    /**
     * The message falls back to the cause's message, then to "". Error listeners are called even
     * when currentPlayable is null; observers are called only when a playable exists.
     */
    override fun onPlayerError(error: PlaybackException) {
        val cause = error.cause
        val code = error.errorCode
        val message = error.message ?: cause?.message ?: ""

        val playerError = PlayerError(code, message, cause)
        // notify the listeners
        iterateSafely(errorListeners) { listener ->
            listener.get()?.onError(playerError, currentPlayable)
        }

        currentPlayable?.let { playable ->
            val progress = makeCurrentProgress()
            val isAd = exoPlayer.isPlayingAd
            notifyObservers(PlayerEvent.OnError(playable, progress, isAd, playerError))
        }
    }

    /**
     * Every discontinuity, including auto transitions, is reported as OnSeek. Its progress has
     * current replaced by the new position.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int
    ) {
        val playable = currentPlayable ?: return

        // notify the seek listeners of the position
        iterateSafely(seekListeners) { listener ->
            listener.get()?.onPositionDiscontinuity(newPosition.positionMs)
        }

        // notify the player event observers of the seek event
        notifyObservers(
            PlayerEvent.OnSeek(
                playable = playable,
                progress = makeCurrentProgress().copy(current = newPosition.positionMs),
                isPlayingAd = exoPlayer.isPlayingAd
            )
        )

        // An automatic move to the next or the same item, for example when a repeat mode loops, is
        // treated as an end. The start record is cleared, and both Ended and OnEnded are reported.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            startEventStateContainer.removeStartEvent(playable.id)

            iterateSafely(stateListeners) { listener ->
                listener.get()?.onPlayerEvent(
                    PlayerState.Ended(getRepeatModeState(exoPlayer)),
                    playable,
                    this
                )
            }
            notifyObservers(PlayerEvent.OnEnded(playable, makeCurrentProgress(), exoPlayer.isPlayingAd))
        }
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        // Width and height are reduced by their greatest common divisor, e.g. 1920x1080 gives gcd
        // 120 and ratio 16:9. An unknown 0x0 size gives gcd 0 and is not reported.
        val commonDenominator = gcd(videoSize.width, videoSize.height).takeIf { it != 0 } ?: return
        val widthAspectRatio = videoSize.width / commonDenominator
        val heightAspectRatio = videoSize.height / commonDenominator
        val aspectRatioRaw = "$widthAspectRatio:$heightAspectRatio"

        val aspectRatio = AspectRatio(
            width,
            height,
            aspectRatioRaw,
            widthAspectRatio,
            heightAspectRatio
        )

        // Size listeners are called even without a current playable; observers get the same
        // AspectRatio only when one exists.
        iterateSafely(videoSizeChangedListeners) { listener ->
            listener.get()?.onVideoSizeChanged(aspectRatio)
        }

        currentPlayable?.let { playable ->
            val progress = makeCurrentProgress()
            val isAd = exoPlayer.isPlayingAd
            notifyObservers(PlayerEvent.OnVideoSizeChanged(playable, progress, isAd, aspectRatio))
        }
    }

    /**
     * playWhenReady is cleared so that playback does not restart when the player next becomes
     * ready.
     */
    override fun pause() {
        exoPlayer.playWhenReady = false
        exoPlayer.pause()
    }

    override fun play() {
        startPlaying()
    }

    override fun playPause() {
        // This checks isPlaying, not playWhenReady. While buffering with playWhenReady true,
        // isPlaying is false, so a toggle calls play() and does not pause.
        if (exoPlayer.isPlaying) pause() else play()
    }

    override fun registerObserver(playbackEventObserver: PlaybackEventObserver) {
        lifecycleObservers.add(playbackEventObserver)
    }

    /**
     * Listeners are cleared first so that release triggers no listener callbacks. The view is then
     * detached so it stops referencing the released player.
     */
    override fun release() {
        clearAllListeners()
        exoPlayer.release()
        playerView?.exoPlayerView?.player = null
    }

    /**
     * Calls ExoPlayer's play directly, without the extra playWhenReady assignment done in
     * startPlaying.
     */
    override fun resume() {
        exoPlayer.play()
    }

    /**
     * isSeek is raised before updateProgress so that the percent reached by the seek is handled as
     * a jump. A seek to 0 returns early inside updateProgress and leaves isSeek raised for a later
     * update.
     */
    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
        isSeek = true
        updateProgress()
        // Clearing the start record means the next switch to playing reports OnStarted again.
        if (position == 0L) {
            currentPlayable?.id?.let { playableId ->
                startEventStateContainer.removeStartEvent(playableId)
            }
        }
    }

    /**
     * The view is stored before initPlayer so that currentPlayable's layout lambdas can reach it.
     * The built-in SubtitleView is hidden, so subtitle text reaches the UI only through subtitle
     * listeners. onDisplaySet runs synchronously after the wiring.
     */
    override fun setDisplay(display: FwPlayerView, onDisplaySet: () -> Unit) {
        this.playerView = display
        display.initPlayer(this)
        playerView?.exoPlayerView?.player = exoPlayer
        playerView?.exoPlayerView?.subtitleView?.visibility = View.GONE
        onDisplaySet()
    }

    override fun setRepeatMode(repeatMode: RepeatMode) {
        // This is the inverse of getRepeatModeState.
        exoPlayer.repeatMode = when (repeatMode) {
            RepeatMode.ONE -> Player.REPEAT_MODE_ONE
            RepeatMode.ALL -> Player.REPEAT_MODE_ALL
            RepeatMode.NONE -> Player.REPEAT_MODE_OFF
        }
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
        // Mute listeners are notified only when the resulting volume is 0, and then with true.
        // Volume listeners always receive the value ExoPlayer reports back.
        if (exoPlayer.volume == 0.0f) {
            iterateSafely(muteListeners) { listener ->
                listener.get()?.onMuteChanged(true)
            }
        }
        iterateSafely(volumeListeners) { listener ->
            listener.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    override fun stop() {
        exoPlayer.stop()
    }

    override fun unmute() {
        // Sets full volume rather than any volume used before mute.
        exoPlayer.volume = 1.0f
        iterateSafely(muteListeners) { listener ->
            listener.get()?.onMuteChanged(false)
        }
        iterateSafely(volumeListeners) { listener ->
            listener.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    /**
     * Called by the looper, by prepare and by seekTo. At position 0 it returns before any listener
     * or observer is told anything.
     */
    override fun updateProgress() {
        val currentPosition = exoPlayer.currentPosition
        if (currentPosition == 0L) return
        val currentProgress = makeCurrentProgress()
        val progressPercent = PercentCalculator.calculatePercentage(currentProgress)

        val prevProgress = currentProgressPercent
        // This local shadows the field until the field is assigned below. For example, previous 24
        // and now 26 without a seek calls notifyQuartileChange(progress, 24, 26), which reports
        // 25.
        val currentProgressPercent = progressPercent

        // Quartiles are checked only when the percent changes. A seek that lands on the same
        // percent leaves isSeek raised.
        if (currentProgressPercent != prevProgress) {
            val didSeek = isSeek
            this.currentProgressPercent = currentProgressPercent
            if (isSeek) {
                isSeek = false
            }
            // after a seek only the reached percent counts, otherwise every percent passed since the last update
            notifyQuartileChange(
                currentProgress,
                if (didSeek) {
                    currentProgressPercent
                } else {
                    prevProgress
                },
                this.currentProgressPercent
            )
        }

        // Observers and progress listeners get every non-zero update, whether or not the percent
        // changed.
        notifyLifecycleObservers(currentProgress)
        iterateSafely(progressListeners) {
            it.get()?.onProgressChanged(currentProgress)
        }
    }
}
