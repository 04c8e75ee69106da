/*
 * Wraps an IVS player view as a LivestreamPlayer whose lifecycle is initialize, then joinChannel,
 * then leaveChannel, then destroy, with three boolean flags deciding whether each call proceeds; a
 * call in the wrong state logs a warning and returns WrongState. initialize builds the
 * CustomPlayerView. joinChannel attaches a SingleHostPlayerListener, loads and plays the URL, and
 * notifies weakly held state listeners. leaveChannel reports buffering and pauses playback. Mute
 * requests made outside streaming are stored and replayed on the next join, and track turns
 * tracking values into QoS events tagged with stream state, id and player version.
 */
package com.zendevia.livestream.singlehost.internal

import android.content.Context
import android.net.Uri
import com.amazonaws.ivs.player.CustomPlayerView
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.ResizeMode
import com.zendevia.common.PlayerMode
import com.zendevia.livestream.LivestreamInitializationResult
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.livestream.LivestreamLeaveChannelResult
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.livestream.singlehost.internal.log.SingleHostLogger
import com.zendevia.livestream.tracking.LivestreamTrackingValues
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.remotelogger.qos.LivestreamPlayerError
import com.zendevia.remotelogger.qos.PlayerBufferRatio
import com.zendevia.remotelogger.qos.PlayerResolution
import com.zendevia.remotelogger.qos.QosLivestreamStatus
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.remotelogger.qos.VideoStartupTime
import com.zendevia.player.listeners.MuteListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

/**
 * Each instance plays a single playbackUrl under a single livestreamId; the internal members are
 * visible to the rest of the module.
 */
internal class SingleHostLivestreamPlayer(
    private val context: Context,
    internal val livestreamId: String,
    private val playbackUrl: String,
    internal val logger: SingleHostLogger,
    private val qosReporter: QosReporter
) : LivestreamPlayer {

    override val isPlaybackUrlValidationRequired: Boolean
        get() = true

    /**
     * initializing is only true inside initialize, and streaming is only set while initialized;
     * destroy resets all three.
     */
    private var initialized = false
    private var initializing = false
    private var streaming = false
    private var playerView: CustomPlayerView? = null
    /**
     * Null means no pending preference; mute and unmute set it while not streaming, joinChannel
     * replays it, and leaveChannel and destroy clear it.
     */
    private var mutedPreference: Boolean? = null
    /**
     * Held so that one listener is added per player instance; destroy nulls it together with the
     * view.
     */
    private var playerListener: SingleHostPlayerListener? = null

    /**
     * Weak references, so entries whose referent was collected are skipped by mapNotNull at each
     * notification.
     */
    private val stateListeners = ArrayList<WeakReference<LivestreamStateListener>>()
    private val muteListeners = ArrayList<WeakReference<MuteListener>>()

    internal var playerState: Player.State? = null
    internal var stateTimestamp: Long = 0L
    /**
     * Atomic, and read in leaveChannel when the buffer ratio is reported.
     */
    internal val elapsedTime = AtomicLong(0L)
    /** When the last join began, and whether its startup time has been reported. */
    private var joinTime = 0L
    internal var startupReported = false

    override fun initialize(playerMode: PlayerMode): LivestreamInitializationResult {
        // Re-entry guard: a second initialize, even after a successful one, gets WrongState until
        // destroy runs.
        return if (initialized || initializing) {
            logger.w("Cannot initialize, already initialized or initializing")
            LivestreamInitializationResult.Error.WrongState
        } else {
            logger.v("Initializing Livestream")
            initializing = true

            val newPlayerView = CustomPlayerView(context).apply {
                // FIT_MODE maps to FIT and any other mode to FILL, the same mapping setPlayerMode
                // uses.
                this.resizeMode = if (playerMode == PlayerMode.FIT_MODE) {
                    ResizeMode.FIT
                } else {
                    ResizeMode.FILL
                }
                setControlsEnabled(false)
            }

            playerView = newPlayerView

            initializing = false
            initialized = true

            return LivestreamInitializationResult.Success(newPlayerView)
        }
    }

    override fun joinChannel(): LivestreamJoinChannelResult {
        // Taken at entry, before the state checks, but stored in the field only when the join
        // succeeds.
        val joinTime = System.currentTimeMillis()

        return if (!initialized) {
            logger.w("Cannot joinChannel, not initialized")
            LivestreamJoinChannelResult.Error.WrongState
        } else if (streaming) {
            logger.w("Cannot joinChannel, already streaming")
            LivestreamJoinChannelResult.Error.WrongState
        } else {
            logger.v("Joining Livestream channel")
            val playerView = playerView

            // require throws IllegalArgumentException, so an initialized state with no view fails
            // loudly instead of silently skipping playback.
            require(playerView != null) {
                "State is initialized, but player view is null"
            }

            this.joinTime = joinTime
            // Reset on every join so a startup time can be reported again for this join.
            startupReported = false
            playerView.player.apply {
                // The listener is added on the first join only, so a later join on the same player
                // keeps the one already added.
                if (this@SingleHostLivestreamPlayer.playerListener == null) {
                    val listener = SingleHostPlayerListener(this@SingleHostLivestreamPlayer)
                    addListener(listener)
                    this@SingleHostLivestreamPlayer.playerListener = listener
                }
                load(Uri.parse(playbackUrl))
                play()
            }

            // Set before the preference is replayed so that mute or unmute take their streaming
            // branch and act on the player instead of storing the preference again.
            streaming = true

            mutedPreference?.let {
                if (it) { mute() } else { unmute() }
            }

            // Listeners are notified synchronously, in the order they were added.
            stateListeners
                .mapNotNull { it.get() }
                .forEach {
                it.onLivestreamEvent(LivestreamState.Streaming, livestreamId)
            }

            LivestreamJoinChannelResult.Success
        }
    }

    override fun leaveChannel(): LivestreamLeaveChannelResult {
        // Ensure that any mute preference is cleared as we have left the stream
        mutedPreference = null
        // The preference is cleared before the state checks, so it is dropped even when this call
        // returns WrongState.
        return if (!initialized) {
            logger.w("Cannot leaveChannel, not initialized")
            LivestreamLeaveChannelResult.Error.WrongState
        } else if (!streaming) {
            logger.w("Cannot leaveChannel, not streaming")
            LivestreamLeaveChannelResult.Error.WrongState
        } else {
            logger.v("Leaving Livestream channel")
            // Reported before streaming is cleared, so the event carries streaming = true; the
            // elapsedTime counter and the time since the join go into the values.
            track(LivestreamTrackingValues.BufferRatioValues(elapsedTime.get(), livestreamId, sinceJoin(), PROVIDER))
            streaming = false

            val playerView = playerView

            require(playerView != null) {
                "State is initialized, but player view is null"
            }

            // Pauses instead of releasing, so the player and its listener stay in place for a
            // later joinChannel.
            playerView.player.pause()

            stateListeners.mapNotNull { it.get() }.forEach {
                it.onLivestreamEvent(LivestreamState.Paused, livestreamId)
            }

            LivestreamLeaveChannelResult.Success
        }
    }

    /**
     * Example: with joinTime 1000 and the clock at 4500 this returns 3500 ms.
     */
    internal fun sinceJoin(): Long = System.currentTimeMillis() - joinTime

    /** Reports a measurement of this stream's playback to the pixel host as a QoS event. */
    internal fun track(values: LivestreamTrackingValues) {
        // The version comes from the current player, read at the moment of reporting.
        val version = playerView?.player?.version.orEmpty()
        // Every event from this method is sent with status ACTIVE.
        val status = QosLivestreamStatus.ACTIVE
        qosReporter.report(
            with(values) {
                // Each tracking value type maps to one QoS event type, and the shared fields are
                // passed in the same order.
                when (this) {
                    is LivestreamTrackingValues.ErrorValues -> LivestreamPlayerError(errorCode, errorMessage, elapsedTimeInMillis, streaming, status, livestreamId, provider, version)
                    is LivestreamTrackingValues.StartupTimeValues -> VideoStartupTime(startupSeconds, elapsedTimeInMillis, streaming, status, livestreamId, provider, version)
                    is LivestreamTrackingValues.ResolutionValues -> PlayerResolution(width, height, bitrate, elapsedTimeInMillis, streaming, status, livestreamId, provider, version)
                    is LivestreamTrackingValues.BufferRatioValues -> PlayerBufferRatio(totalTimeSpentBuffering, elapsedTimeInMillis, streaming, status, livestreamId, provider, version)
                }
            },
        )
    }

    override fun destroy() {
        // Ensure that any mute preference is cleared as we are destroying the Livestream
        mutedPreference = null
        // Destroying an uninitialized player only logs a warning; apart from clearing the mute
        // preference, nothing changes.
        if (!initialized && !initializing) {
            logger.w("Cannot destroy when it is not initialized and is not initialising")
        } else {
            logger.v("Destroying Livestream")
            initializing = false
            initialized = false
            streaming = false
            // Clearing playerListener with the view makes the next join after re-initialization
            // add a fresh listener to the new view's player.
            playerView?.player?.release()
            playerView = null
            playerListener = null
        }
    }

    override fun setPlayerMode(playerMode: PlayerMode) {
        // Does nothing when there is no view; the mode is otherwise passed to initialize.
        playerView?.resizeMode = if (playerMode == PlayerMode.FIT_MODE) ResizeMode.FIT else ResizeMode.FILL
    }

    override fun addLivestreamStateListener(stateListener: LivestreamStateListener) {
        // No duplicate check: a listener added twice is notified twice.
        stateListeners.add(WeakReference(stateListener))
    }

    override fun isInitialized(): Boolean = initialized

    override fun isInitializing(): Boolean = initializing

    override fun isStreaming(): Boolean = streaming

    override fun unmute() {
        // Before initialization or outside streaming, the request is only stored as the preference
        // and no mute listener is called.
        if (!initialized) {
            // If this is called before streaming then the mute preference will be used to
            // restore the state after joining the channel.
            mutedPreference = false
            logger.w("Cannot unmute, not initialized")
        } else if (!streaming) {
            mutedPreference = false
            logger.w("Cannot unmute, not streaming")
        } else {
            val playerView = playerView

            require(playerView != null) {
                "State is initialized, but player view is null"
            }

            // The player is muted first, then listeners are told, so a listener reading isMuted
            // sees the new value.
            playerView.player.isMuted = false
            muteListeners.mapNotNull { it.get() }.forEach {
                it.onMuteChanged(isMuted = false)
            }
        }
    }

    override fun mute() {
        if (!initialized) {
            // If this is called before streaming then the mute preference will be used to
            // restore the state after joining the channel.
            mutedPreference = true
            logger.w("Cannot mute, not initialized")
        } else if (!streaming) {
            mutedPreference = true
            logger.w("Cannot mute, not streaming")
        } else {
            val playerView = playerView

            require(playerView != null) {
                "State is initialized, but player view is null"
            }

            playerView.player.isMuted = true
            muteListeners.mapNotNull { it.get() }.forEach {
                it.onMuteChanged(isMuted = true)
            }
        }
    }

    override fun isMuted(): Boolean {
        val playerView = playerView

        // Requires a player view; with none, the !! throws NullPointerException.
        return playerView!!.player.isMuted
    }

    override fun addOnMuteListener(listener: MuteListener) {
        muteListeners.add(WeakReference(listener))
    }

    internal companion object {
        /**
         * The enum constant's name, attached to every tracking value built here.
         */
        val PROVIDER = LivestreamProvider.IVS.name
    }
}
