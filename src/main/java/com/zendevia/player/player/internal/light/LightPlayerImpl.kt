/*
 * Wraps an Android MediaPlayer for one item at a time and turns its callbacks into PlayerEvent
 * objects for registered PlaybackEventObserver instances and for weakly held listeners. prepare
 * builds a fresh player for each Playable, attaches the stored display, reapplies the mute state
 * and wires every MediaPlayer callback to the notify helpers. Playback calls such as play, pause
 * and stop are null-safe on mediaPlayer, so they do nothing until prepare has created a player.
 * Progress is pulled: the looper passed to the constructor calls updateProgress, which emits
 * quartile events and then general progress events. Mute state lives outside the player, so it
 * carries over when prepare replaces the player.
 */
package com.zendevia.player.player.internal.light

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceView
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.ProgressUpdateLooper
import com.zendevia.player.player.internal.threading.ProgressUpdater
import com.zendevia.player.player.util.PercentCalculator
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class LightPlayerImpl(
    private val context: Context,
    progressUpdateLooper: ProgressUpdateLooper,
    private var repeatMode: RepeatMode = RepeatMode.NONE,
    muteOnLaunch: Boolean
) : LightPlayer, MediaPlayer.OnErrorListener, ProgressUpdater {

    //region properties
    override var currentPlayable: Playable? = null
    /**
     * Last whole percent seen by updateProgress; it is the lower bound when working out which
     * reporting points were crossed.
     */
    private var currentProgressPercent: Int = 0

    /**
     * Kept so that prepare can attach it to each newly created player.
     */
    private var display: SurfaceView? = null
    /**
     * Null before the first prepare, after release, or when MediaPlayer.create returns null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Listeners are held weakly, so a listener with no other reference may be collected. Its get()
     * then returns null and the notify loops skip it, but the entry is never removed.
     */
    private val progressListeners: MutableList<WeakReference<ProgressListener>> = mutableListOf()
    private val errorListeners: MutableList<WeakReference<ErrorListener>> = mutableListOf()
    private val stateListeners: MutableList<WeakReference<StateListener>> = mutableListOf()
    private val muteListeners: MutableList<WeakReference<MuteListener>> = mutableListOf()

    /**
     * Percent points that trigger quartile events, in ascending order; 90 maps to the
     * last-90-percent event, not to a quartile.
     */
    private val reportProgressPercent = listOf(25, 50, 75, 90)

    /**
     * Unlike the listener lists, observers are held strongly until deregisterObserver removes
     * them.
     */
    private var lifecycleObservers: MutableList<PlaybackEventObserver> = mutableListOf()
    /**
     * Seeded from muteOnLaunch; it keeps its value across prepare calls, which apply it to each
     * new player.
     */
    private val isMutedState: AtomicBoolean = AtomicBoolean(muteOnLaunch)

    init {
        // Hands this instance to the looper so it can drive updateProgress.
        progressUpdateLooper.addPlayer(this)
    }

    override val isMuted: Boolean
        get() = isMutedState.get()

    override val isAutoPlay: Boolean
        get() = currentPlayable?.autoplay ?: false

    override val isPlaying: Boolean
        get() = try {
            // MediaPlayer.isPlaying can throw in invalid states; any exception is reported as not
            // playing.
            mediaPlayer?.isPlaying ?: false
        } catch (iio: Exception) {
            false
        }

    /**
     * Milliseconds, as MediaPlayer reports them.
     */
    override val currentPosition: Long
        get() = mediaPlayer?.currentPosition?.toLong() ?: 0L

    override val currentProgress: Progress
        get() = currentProgress()

    /**
     * On completion it emits OnEnded, then OnRepeat and a restart from 0 only for RepeatMode.ONE;
     * other modes leave the player at its end.
     */
    private val endNotifier = MediaPlayer.OnCompletionListener {
        // With no current playable the callback does nothing, including no repeat.
        currentPlayable ?: return@OnCompletionListener
        lifecycleObservers.forEach { observer ->
            observer.onPlayerEvent(
                PlayerEvent.OnEnded(
                    currentPlayable!!,
                    currentProgress(),
                    currentPlayable!!.isAd
                )
            )
        }
        if (repeatMode == RepeatMode.ONE) {
            lifecycleObservers.forEach { observer ->
                observer.onPlayerEvent(
                    PlayerEvent.OnRepeat(
                        currentPlayable!!,
                        currentProgress(),
                        currentPlayable!!.isAd
                    )
                )
            }
        }

        when (repeatMode) {
            RepeatMode.ONE -> {
                // The seek also fires the seek-complete listener set in prepare, so a repeat is
                // followed by an OnSeek event.
                mediaPlayer?.seekTo(0)
                mediaPlayer?.start()
            }
            else -> {
                // all other modes, no repeat support
            }
        }
    }
    //endregion

    private fun currentProgress(): Progress = Progress(
        mediaPlayer?.duration?.toLong() ?: 0L,
        mediaPlayer?.currentPosition?.toLong() ?: 0L,
        0L
    )

    /**
     * Maps MediaPlayer error codes to text and appends the extra code. Example: what -1004 with
     * extra 5 gives "File or network related operation errors.Extra code information is: 5", with
     * no space before "Extra".
     */
    private fun extractPlayerErrorMessage(what: Int, extra: Int): String =
        buildString {
            append(
                when (what) {
                    -1010 -> MEDIA_FRAMEWORK_ERROR_MESSAGE
                    -1007 -> CODING_STANDARD_ERROR_MESSAGE
                    -1004 -> FILE_OR_NETWORK_ERROR_MESSAGE
                    200 -> NO_PROGRESSIVE_PLAYBACK_ERROR_MESSAGE
                    // Server died: the old player is released and replaced by one created from the
                    // current playable's uri. Only MediaPlayer.create runs here, not the rest of
                    // prepare's setup.
                    100 -> {
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(currentPlayable?.uri))
                        SERVER_DIED_ERROR_MESSAGE
                    }
                    -110 -> TIMEOUT_ERROR_MESSAGE
                    else -> UNKNOWN_ERROR_MESSAGE
                }
            )
            append("$EXTRA_CODE_STRING ")
            append(extra)
        }

    /**
     * True only when the current item is an ad and is playing at this moment.
     */
    private fun isPlayingAd(): Boolean =
        currentPlayable?.let { it.isAd && isPlaying } ?: false

    /**
     * Wired to the buffering-update callback, so it runs on each buffering report.
     */
    private fun notifyBuffering() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach {
            it.onPlayerEvent(PlayerEvent.OnBuffering(playable, currentProgress(), isPlayingAd()))
        }
    }

    private fun notifyError(error: PlayerError) {
        // Error listeners are told even when no playable is set; observers only when one is.
        errorListeners.forEach { listener ->
            listener.get()?.onError(error, currentPlayable)
        }

        val playable = currentPlayable ?: return
        lifecycleObservers.forEach { listener ->
            listener.onPlayerEvent(
                PlayerEvent.OnError(playable, currentProgress(), isPlayingAd(), error)
            )
        }
    }

    private fun notifyIdle() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach {
            it.onPlayerEvent(PlayerEvent.OnIdle(playable, currentProgress(), isPlayingAd()))
        }
    }

    /**
     * Sends the progress that updateProgress has already computed instead of reading it again.
     */
    private fun notifyLifecycleObservers(progress: Progress) {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach({
            it.onPlayerEvent(
                PlayerEvent.OnPlaybackProgressChanged(
                    playable,
                    progress,
                    isPlayingAd(),
                    true
                )
            )
        })
    }

    /**
     * Reads isPlaying after the pause or start call to choose between OnResumed and OnPaused.
     */
    private fun notifyPlayingChanged() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach {
            it.onPlayerEvent(
                if (isPlaying) PlayerEvent.OnResumed(playable, currentProgress(), isPlayingAd())
                else PlayerEvent.OnPaused(playable, currentProgress(), isPlayingAd())
            )
        }
    }

    private fun notifyPreparation() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach {
            it.onPlayerEvent(PlayerEvent.OnPrepared(playable, currentProgress(), isPlayingAd()))
        }
    }

    /**
     * Emits one event per reporting point crossed. Example: last 20, current 52 loops over 21..52
     * and emits the 25 and 50 events in that order. A backward move, such as current 10 after 60,
     * gives an empty range and emits nothing.
     */
    private fun notifyQuartileChange(prg: Progress, latestProcessPercent: Int, currentProgressPercent: Int) {
        val playable = currentPlayable ?: return
        val percentages = mutableListOf<Int>()

        // updateProgress only calls this when the two values differ, so this branch is used only
        // by other callers.
        if (latestProcessPercent == currentProgressPercent) {
            reportProgressPercent.find {
                it == currentProgressPercent
            }?.let {
                percentages.add(it)
            }
        } else {
            // collect every reporting point passed since the last update,
            // e.g. after a seek
            for (percent in latestProcessPercent + 1..currentProgressPercent) {
                reportProgressPercent.find {
                    it == percent
                }?.let {
                    percentages.add(it)
                }
            }
        }

        // Events go out in ascending percent order because the range is walked upward.
        percentages.forEach { percent ->
            val progressEvent = when (percent) {
                25 -> PlayerEvent.OnProgress.OnFirstQuartile(playable, prg, isPlayingAd())
                50 -> PlayerEvent.OnProgress.OnSecondQuartile(playable, prg, isPlayingAd())
                75 -> PlayerEvent.OnProgress.OnThirdQuartile(playable, prg, isPlayingAd())
                90 -> PlayerEvent.OnProgress.OnLast90PercentOfTheVideo(playable, prg, isPlayingAd())
                else -> null
            }
            progressEvent?.let { event ->
                lifecycleObservers.forEach { listener ->
                    listener.onPlayerEvent(event)
                }
            }
        }
    }

    private fun notifySeek() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach { listener ->
            listener.onPlayerEvent(
                PlayerEvent.OnSeek(playable, currentProgress(), isPlayingAd())
            )
        }
    }

    private fun notifyStart() {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach({
            it.onPlayerEvent(
                PlayerEvent.OnStarted(playable, currentProgress(), isPlayingAd())
            )
        })
    }

    /**
     * Resizes the view's layout so the video fills one dimension and keeps its aspect. Example: a
     * 1080x1920 view (ratio 0.5625) with 1920x1080 video (1.78) takes the first branch: width
     * 1080, height 1080*1080/1920 = 607, cut down by integer division.
     */
    private fun setFitToFillAspectRatio(videoWidth: Int, videoHeight: Int) {
        mediaPlayer ?: return
        val video = display ?: return
        // Zero sizes would divide by zero in the ratios below.
        if (videoWidth == 0 || videoHeight == 0) return
        if (video.height == 0) return

        val widthHeightRatio: Float = video.width.toFloat() / video.height
        val videoWidthHeightRatio: Float = videoWidth.toFloat() / videoHeight
        val layoutParams = video.layoutParams
        if (widthHeightRatio <= videoWidthHeightRatio) {
            layoutParams.width = video.width
            layoutParams.height = video.width * videoHeight / videoWidth
        } else {
            layoutParams.height = video.height
            layoutParams.width = video.height * videoWidth / videoHeight
        }
        video.layoutParams = layoutParams
    }

    /**
     * Duplicates are allowed, and there is no matching remove for these listener lists.
     */
    override fun addErrorListener(errorListener: ErrorListener): Unit =
        run { errorListeners.add(WeakReference(errorListener)) }

    override fun addOnMuteListener(listener: MuteListener): Unit =
        run { muteListeners.add(WeakReference(listener)) }

    override fun addPlayerStateListener(stateListener: StateListener): Unit =
        run { stateListeners.add(WeakReference(stateListener)) }

    override fun addProgressListener(progressListener: ProgressListener): Unit =
        run { progressListeners.add(WeakReference(progressListener)) }

    /**
     * Removes only the first equal entry.
     */
    override fun deregisterObserver(playbackEventObserver: PlaybackEventObserver): Unit =
        run { lifecycleObservers.remove(playbackEventObserver) }

    /**
     * Mute listeners are notified even if the state was already muted.
     */
    override fun mute() {
        isMutedState.set(true)
        mediaPlayer?.setVolume(0f, 0f)
        muteListeners.forEach {
            it.get()?.onMuteChanged(isMutedState.get())
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener.
     */
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        val errorMessage = extractPlayerErrorMessage(what, extra)
        notifyError(PlayerError(what, errorMessage, null))
        return true
    }

    override fun pause() {
        mediaPlayer?.pause()
        notifyPlayingChanged()
    }

    /**
     * Emits OnStarted, while resume emits OnResumed or OnPaused for the same start call.
     */
    override fun play() {
        mediaPlayer?.start()
        notifyStart()
    }

    /**
     * Chooses play, not resume, when not playing, so toggling emits OnStarted.
     */
    override fun playPause(): Unit = if (isPlaying) pause() else play()

    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        currentPlayable = playable
        // The previous player is released before its reference is replaced.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, Uri.parse(playable.uri))
        display?.let { mediaPlayer?.setDisplay(it.holder) }
        notifyIdle()
        // The error follows OnIdle; later calls on the null player are silent no-ops.
        if (mediaPlayer == null) {
            notifyError(PlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, UNKNOWN_ERROR_MESSAGE, null))
        }
        // Reapplies the stored mute state to the new player, so mute listeners hear from every
        // prepare.
        if (isMutedState.get()) {
            mute()
        } else {
            unmute()
        }
        // When this callback runs, it emits OnPrepared and, for playWhenReady, starts playback and
        // pushes one progress update at once.
        mediaPlayer?.setOnPreparedListener {
            notifyPreparation()
            if (playWhenReady) {
                play()
                updateProgress()
            }
        }
        mediaPlayer?.setOnSeekCompleteListener { notifySeek() }
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnCompletionListener(endNotifier)
        mediaPlayer?.setOnBufferingUpdateListener { _, _ -> notifyBuffering() }
        // Each video size report resizes the display view through setFitToFillAspectRatio.
        mediaPlayer?.setOnVideoSizeChangedListener { _, width, height -> setFitToFillAspectRatio(width, height) }
    }

    override fun registerObserver(playbackEventObserver: PlaybackEventObserver): Unit =
        run { lifecycleObservers.add(playbackEventObserver) }

    /**
     * Keeps currentPlayable, listeners and observers; only prepare creates a new player.
     */
    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun resume() {
        mediaPlayer?.start()
        notifyPlayingChanged()
    }

    override fun setDisplay(display: SurfaceView) {
        // Stored even without a player so prepare can attach it later.
        this.display = display
        // Without a player the view is kept but not attached; prepare attaches it later.
        mediaPlayer?.setDisplay(display.holder)
    }

    override fun setRepeatMode(repeatMode: RepeatMode): Unit = run { this.repeatMode = repeatMode }

    /**
     * Emits no event, unlike pause and resume.
     */
    override fun stop() {
        mediaPlayer?.stop()
    }

    override fun unmute() {
        isMutedState.set(false)
        mediaPlayer?.setVolume(1f, 1f)
        muteListeners.forEach {
            it.get()?.onMuteChanged(isMutedState.get())
        }
    }

    override fun updateProgress() {
        // Returns with no events while the position is 0, which includes having no player.
        if ((mediaPlayer?.currentPosition?.toLong() ?: 0L) == 0L) {
            return
        }
        val progress = currentProgress()

        // The new percent is compared with the last stored one to find crossed reporting points.
        val progressPercent = PercentCalculator.calculatePercentage(progress)
        if (progressPercent != currentProgressPercent) {
            val lastProcessPercent = currentProgressPercent
            currentProgressPercent = progressPercent
            notifyQuartileChange(progress, lastProcessPercent, progressPercent)
        }
        // Progress events and progress listeners fire on every call, whether or not the percent
        // changed.
        notifyLifecycleObservers(progress)
        progressListeners.forEach {
            it.get()?.onProgressChanged(progress)
        }
    }

    /**
     * Messages used by extractPlayerErrorMessage and prepare's creation-failure error.
     */
    companion object {
        //region generic error messages
        private const val FILE_OR_NETWORK_ERROR_MESSAGE = "File or network related operation errors."
        private const val MEDIA_FRAMEWORK_ERROR_MESSAGE = "Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."
        private const val CODING_STANDARD_ERROR_MESSAGE = "Bitstream is not conforming to the related coding standard or file spec."
        private const val SERVER_DIED_ERROR_MESSAGE = "Server died"
        private const val NO_PROGRESSIVE_PLAYBACK_ERROR_MESSAGE = "Not valid for progressive playback"
        private const val TIMEOUT_ERROR_MESSAGE = "Some operation takes too long to complete, usually more than 3-5 seconds."
        private const val UNKNOWN_ERROR_MESSAGE = "Unknown error"
        private const val EXTRA_CODE_STRING = "Extra code information is:"
        //endregion
    }
}
