/*
 * Tracks which video or livestream is current among the players it creates or hands out, and turns
 * their callbacks into analytics events and saved playback positions. Players come from the DI
 * scope or the livestream factory and are pooled by content id as weak references, with this
 * object registered as their listener. Each Playing or Streaming event can move the current id,
 * shift the optional general observer and publish the playing flag. Positions saved on pause,
 * progress and Ended are sought back on the next Prepared or Playing event after a re-sync is
 * armed.
 */
package com.zendevia.player.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.parametersOf
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.livestream.LivestreamPlayerFactoryResult
import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.BasicPlayer
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView

import java.lang.ref.WeakReference
import java.util.HashMap

internal class PlayerOrchestrator(
    parentScopeId: String,
    private val livestreamPlayerFactory: LivestreamPlayerFactory,
    private val generalPlaybackEventObserver: PlaybackEventObserver? = null,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val videoAnalystsReporter: VideoAnalystsReporter
) : StateListener,
    LivestreamStateListener,
    PlaybackEventObserver,
    ScopeComponent,
    ProgressListener {

    override val scope: DiScope = EmptyScope()

    /**
     * Regular leaves seeking off; NeedsImmediateSync makes Prepared and Playing events seek to
     * saved positions until the current content reaches one.
     */
    private var playerPositionSyncType: PlayerPositionSyncType = PlayerPositionSyncType.Regular
    /**
     * Weak references let pooled players be collected; a collected entry makes getCurrentPlayer
     * return null.
     */
    private val videoPlayerPool: HashMap<String, WeakReference<BasicPlayer>> = hashMapOf()
    private val livestreamPlayerPool: HashMap<String, WeakReference<LivestreamPlayer>> = hashMapOf()
    /**
     * Empty until the first Playing or Streaming event; livestream ids are stored here too.
     */
    private var _currentPlayerContentId: String = ""
    private val _isCurrentPlayerPlayingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Last known position per content id; 0 after Ended, and removed once a Playing event has
     * sought to it.
     */
    private val latestPlayerPositions: HashMap<String, Long> = hashMapOf()

    // Read-only view of whether the current player is playing
    val isCurrentPlayerPlayingFlow: StateFlow<Boolean> by this::_isCurrentPlayerPlayingFlow

    init {
        bindDi(parentScopeId)
    }

    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        if (updateCurrentPlayerId(state, playable, player)) {
            setGeneralObserver()
        }

        if (_currentPlayerContentId == playable.id) {
            _isCurrentPlayerPlayingFlow.value = player.isPlaying()
        }

        when (state) {
            is PlayerState.Paused -> {
                latestPlayerPositions[playable.id] = state.currentPosition
            }

            PlayerState.Prepared -> {
                // Restore the last known position when an immediate re-sync was requested
                if (playerPositionSyncType != PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync) return
                if (latestPlayerPositions.containsKey(playable.id)) {
                    val lastPosition = latestPlayerPositions[playable.id] ?: 0L
                    player.seekTo(lastPosition)
                    // Only the current content ends the re-sync; a non-current content seeks to
                    // its own position but leaves NeedsImmediateSync set.
                    if (_currentPlayerContentId == playable.id) {
                        playerPositionSyncType =
                            PlayerPositionSyncType.ReSyncRequireOnClose.NoNeedImmediateSync
                    }
                }
            }

            is PlayerState.Playing -> {
                if (playerPositionSyncType != PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync) return
                if (latestPlayerPositions.containsKey(playable.id)) {
                    val lastPosition: Long = latestPlayerPositions[playable.id] ?: 0L
                    player.seekTo(lastPosition)
                    if (_currentPlayerContentId == playable.id) {
                        playerPositionSyncType =
                            PlayerPositionSyncType.ReSyncRequireOnClose.NoNeedImmediateSync
                    }
                    latestPlayerPositions.remove(playable.id)
                }
            }

            is PlayerState.Ended -> {
                // Storing 0 makes a later re-sync restart this content from the beginning rather
                // than its end.
                latestPlayerPositions[playable.id] = 0L
            }

            else -> Unit
        }
    }

    /**
     * Every event goes to the host app reporter; the video analytics reporter gets one only when
     * the mapper returns a non-null event.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        hostAppAnalyticsReporter.report(analyticsEventsMapper.map(playerEvent))
        analyticsEventsMapper.mapVideoAnalyticsEvent(playerEvent)?.let {
            videoAnalystsReporter.report(it)
        }
    }

    private fun reSyncPlayerPosition() {
        val currentPlayer: Player? = getCurrentPlayer()
        val currentPosition = currentPlayer?.currentPosition ?: 0L
        latestPlayerPositions[_currentPlayerContentId] = currentPosition
    }

    /**
     * Attaches the general observer to the player that just became current; updateCurrentPlayerId
     * has already detached it from the previous one.
     */
    private fun setGeneralObserver() {
        generalPlaybackEventObserver?.let {
            getCurrentPlayer()?.registerObserver(it)
        }
    }

    /**
     * Replaces any earlier pool entry for the same content id and routes progress, state and event
     * callbacks back into this orchestrator.
     */
    private fun setupPlayer(player: BasicPlayer, contentId: String) {
        videoPlayerPool[contentId] = WeakReference(player)
        player.addProgressListener(this)
        player.addPlayerStateListener(this)
        player.registerObserver(this)
    }

    /**
     * Returns true only for a Playing event from content other than the current id; the same id
     * just refreshes its pooled reference.
     */
    private fun updateCurrentPlayerId(
        state: PlayerState,
        playable: Playable,
        player: Player
    ): Boolean {
        if (state !is PlayerState.Playing) {
            return false
        }
        if (_currentPlayerContentId == playable.id) {
            videoPlayerPool[_currentPlayerContentId] = WeakReference(player)
        } else {
            if (_currentPlayerContentId.isNotEmpty()) {
                generalPlaybackEventObserver?.let {
                    getCurrentPlayer()?.deregisterObserver(it)
                }
            }
            _currentPlayerContentId = playable.id
            videoPlayerPool[_currentPlayerContentId] =
                WeakReference(player)
            return true
        }
        return false
    }

    /**
     * Returns null if nothing is pooled for the current id, the reference was collected, or the
     * pooled object is not a Player.
     */
    fun getCurrentPlayer(): Player? {
        return videoPlayerPool[_currentPlayerContentId]?.get() as? Player
    }

    fun getCurrentPlayerContentId(): String {
        return _currentPlayerContentId
    }

    suspend fun getLivestreamPlayer(
        streamableId: String,
        providerInfo: LivestreamProviderInfo,
        playbackUrl: String?
    ): LivestreamPlayerFactoryResult {
        return livestreamPlayerFactory
            .getLivestreamPlayer(
                streamableId,
                providerInfo,
                playbackUrl
            ).also {
                if (it is LivestreamPlayerFactoryResult.Success) {
                    livestreamPlayerPool[streamableId] = WeakReference(it.livestreamPlayer)
                    it.livestreamPlayer.addLivestreamStateListener(this)
                }
            }
    }

    /**
     * Resolves a LightPlayer from the DI scope without parameters and throws IllegalStateException
     * when the scope provides none.
     */
    fun getNewAutoPlayPlayer(contentId: String): LightPlayer {
        val parametersHolder = ParametersHolder()
        val key = createKey("", LightPlayer::class.java)
        val provided = scope.provideOrNull(key, parametersHolder)
            ?: error("No value found for type ${LightPlayer::class.java}")
        return (provided as LightPlayer).also {
            setupPlayer(
                player = it,
                contentId = contentId
            )
        }
    }

    fun getNewRegularPlayer(
        contentId: String,
        playerView: FwPlayerView
    ): Player {
        val parametersHolder = parametersOf(DiParameter(playerView))
        // The qualifier selects the regular player binding, which receives playerView as its
        // parameter; an unresolved binding throws like getNewAutoPlayPlayer.
        val key = createKey("REGULAR_EXO_PLAYER_QUALIFIER", Player::class.java)
        val provided = scope.provideOrNull(key, parametersHolder)
            ?: error("No value found for type ${Player::class.java}")
        return (provided as Player).also {
            setupPlayer(
                player = it,
                contentId = contentId
            )
        }
    }

    /**
     * Streaming makes the livestream current and detaches the general observer from the video
     * player; any other state only clears the flag, and only for the current livestream.
     */
    override fun onLivestreamEvent(state: LivestreamState, livestreamId: String) {
        val isStreaming = state is LivestreamState.Streaming
        if (isStreaming) {
            generalPlaybackEventObserver?.let {
                getCurrentPlayer()?.deregisterObserver(it)
            }
            _currentPlayerContentId = livestreamId
        }

        if (_currentPlayerContentId == livestreamId) {
            _isCurrentPlayerPlayingFlow.value = isStreaming
        }
    }

    fun onPlayerVideoImpression(playable: Playable) {
        hostAppAnalyticsReporter.report(analyticsEventsMapper.map(playable))
        videoAnalystsReporter.report(analyticsEventsMapper.mapVideoAnalyticsEvent(playable))
    }

    /**
     * Progress is stored only while the current player is flagged as playing, always under the
     * current id, whichever player reported it.
     */
    override fun onProgressChanged(progress: Progress) {
        if (_isCurrentPlayerPlayingFlow.value) {
            latestPlayerPositions[_currentPlayerContentId] = progress.current
        }
    }

    fun reSyncRequiresOnClose() {
        playerPositionSyncType = PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync
    }

    /**
     * Does nothing in Regular mode; otherwise re-arms the sync and snapshots the current position,
     * e.g. 42000 with NoNeedImmediateSync becomes NeedsImmediateSync and the next Prepared seeks
     * to 42000.
     */
    fun syncPlayerPosition() {
        val currentPlayerPositionSyncType = playerPositionSyncType
        if (currentPlayerPositionSyncType !is PlayerPositionSyncType.ReSyncRequireOnClose) return
        playerPositionSyncType = PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync
        reSyncPlayerPosition()
    }
}
