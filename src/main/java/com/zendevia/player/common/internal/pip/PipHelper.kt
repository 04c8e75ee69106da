/*
 * Holds picture-in-picture state for one active player at a time. Players report playback and PiP
 * mode. enterPip and closePip check that state and the Android checks, then emit one-shot events
 * for the player to collect.
 */
package com.zendevia.player.common.internal.pip

import com.zendevia.error.player.PipEnterError
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.pip.model.PipPlayer
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PipHelper(private val androidPipUtils: AndroidPipUtils) :
    PipController, PipCommander, PipObservable {

    /**
     * Set only by updatePlayerStatus. It starts false, so enterPip treats a player that has not
     * reported as paused.
     */
    private val isPlayerPlayingStateFlow = MutableStateFlow(false)
    private val _isInPipModeStateFlow = MutableStateFlow(false)
    override val resumePlayerEventFlow = SingleEventFlow<Boolean>()
    private val _enterPipEventFlow = SingleEventFlow<Boolean>()
    private val _closePipEventFlow = SingleEventFlow<Boolean>()
    override val enterPipEventFlow: Flow<Boolean> by ::_enterPipEventFlow
    override val closePipEventFlow: Flow<Boolean> by ::_closePipEventFlow
    override val isInPipModeStateFlow: StateFlow<Boolean> by ::_isInPipModeStateFlow

    private var activePlayer: PipPlayer? = null

    override var contentId: String? = null

    override val embedInstanceId: String?
        get() = activePlayer?.embedInstanceId

    private fun isPipSupported(): Boolean = androidPipUtils.isPipSupported()

    private fun isPipAllowedInSettings(): Boolean = androidPipUtils.isPipAllowedInSettings()

    override fun enterPip(
        forcePipIfPaused: Boolean,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((PipEnterError) -> Unit)?,
    ) {
        // The local copy lets the null check below smart-cast.
        val activePlayer = activePlayer
        val isPlayerPaused = !isPlayerPlayingStateFlow.value
        // The first failing check wins. For example, a device without PiP and with no player gets
        // NotSupported.
        when {
            !isPipSupported() -> onError?.invoke(PipEnterError.NotSupported)
            !isPipAllowedInSettings() -> onError?.invoke(PipEnterError.DisabledByUser)
            activePlayer == null -> onError?.invoke(PipEnterError.NoActivePlayer)
            !activePlayer.isPipEnabledForActivePlayer -> onError?.invoke(PipEnterError.DisabledByClient)
            isPlayerPaused && !forcePipIfPaused -> onError?.invoke(PipEnterError.NoPlayingPlayer)
            // When already in PiP, success is reported with true and no event is emitted.
            isInPipModeStateFlow.value -> onSuccess?.invoke(true)
            else -> {
                // Reaching here while paused means forcePipIfPaused was true, so playback is
                // resumed first.
                if (isPlayerPaused) resumePlayerEventFlow.tryEmit(true)
                _enterPipEventFlow.tryEmit(true)
                onSuccess?.invoke(false)
            }
        }
    }

    override fun closePip(embedInstanceId: String?) {
        // A null id closes any PiP. A given id closes only the active player's embed.
        val shouldCloseAny = embedInstanceId == null && isInPipModeStateFlow.value
        val shouldCloseSpecific = embedInstanceId != null && isInPipMode(embedInstanceId)
        if (shouldCloseAny || shouldCloseSpecific) {
            _closePipEventFlow.tryEmit(true)
        }
    }

    override fun isInPipMode(embedInstanceId: String?): Boolean {
        // A non-null id that is not the active player's, including when no player is set, gives
        // false.
        if (embedInstanceId != null && embedInstanceId != activePlayer?.embedInstanceId) {
            return false
        }
        return isInPipModeStateFlow.value
    }

    override fun isPipAllowed(): Boolean =
        isPipSupported() &&
            activePlayer?.isPipEnabledForActivePlayer == true &&
            isPipAllowedInSettings()

    override fun setActivePlayer(player: PipPlayer) {
        activePlayer = player
    }

    /**
     * Resets all state, so enterPip fails with NoActivePlayer until a new player is set.
     */
    override fun removeActivePlayer() {
        _isInPipModeStateFlow.value = false
        activePlayer = null
        contentId = null
        isPlayerPlayingStateFlow.value = false
    }

    override fun updateIsInPipMode(isInPipMode: Boolean) {
        _isInPipModeStateFlow.value = isInPipMode
    }

    override fun updatePlayerStatus(isPlaying: Boolean, contentId: String) {
        isPlayerPlayingStateFlow.value = isPlaying
        this.contentId = contentId
    }
}
