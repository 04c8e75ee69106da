/*
 * Holds one player's mute state in a StateFlow seeded from muteOnLaunch, and registers itself with
 * GlobalAudioManager when constructed. release unregisters it and cancels the job that
 * registration returned.
 */
package com.zendevia.player.common

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Wrapper class for the current audio State of the player.
 */
class AudioStateObservable(
    muteOnLaunch: Boolean,
    private val globalAudioManager: GlobalAudioManager,
    val embedInstanceId: String
) {

    private val _isMutedFlow = MutableStateFlow(muteOnLaunch)
    val isMutedFlow: Flow<Boolean> = _isMutedFlow
    val isMuted: Boolean
        get() = _isMutedFlow.value

    /**
     * Declared after _isMutedFlow, so the flow already exists when the manager receives this
     * instance during construction.
     */
    private var job: Job? = globalAudioManager.addAudioStateObservable(this)

    fun mute() {
        _isMutedFlow.value = true
    }

    fun unMute() {
        _isMutedFlow.value = false
    }

    fun toggleMute() {
        val toggledMute = _isMutedFlow.value.not()
        _isMutedFlow.value = toggledMute
    }

    fun release() {
        globalAudioManager.removeAudioStateObservable(this)
        job?.cancel()
    }
}
