/*
 * The choice lives in private SharedPreferences. Each added observable gets a main-thread
 * coroutine that, on every isMuted emission, brings the other observables of its instance into
 * line. removeAudioStateObservable stops others pushing to it, but its own collector runs until
 * the returned Job is cancelled.
 */
package com.zendevia.player.common

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the user's last mute choice (stored, so it outlives the process) and keeps the
 * [AudioStateObservable]s of one embed instance in step: when one of them mutes or unmutes, the
 * others of the same instance follow.
 */
class GlobalAudioManager(
    context: Context,
    muteOnLaunch: Boolean
) {
    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failed collector from cancelling the rest; Main.immediate runs at
     * once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val observables = mutableSetOf<AudioStateObservable>()

    /**
     * Read once at construction, defaulting to muteOnLaunch; the getter rereads the key each time
     * and uses this value only when the key is absent.
     */
    val userMuteState: Boolean = preferences.getBoolean(USER_MUTE_STATE_KEY, muteOnLaunch)
        get() = preferences.getBoolean(USER_MUTE_STATE_KEY, field)

    fun setUserMuteState(isMuted: Boolean) {
        preferences.edit().putBoolean(USER_MUTE_STATE_KEY, isMuted).apply()
    }

    fun addAudioStateObservable(observable: AudioStateObservable): Job {
        synchronized(observables) { observables.add(observable) }
        return scope.launch {
            observable.isMutedFlow.collect { isMuted ->
                val others = synchronized(observables) {
                    observables.filter {
                        it !== observable && it.embedInstanceId == observable.embedInstanceId
                    }
                }
                // Only observables whose state differs are changed, which also ends echoes: when B
                // follows A and emits, A already matches and is skipped.
                others.filter { it.isMuted != isMuted }.forEach {
                    if (isMuted) it.mute() else it.unMute()
                }
            }
        }
    }

    fun removeAudioStateObservable(observable: AudioStateObservable) {
        synchronized(observables) { observables.remove(observable) }
    }

    private companion object {
        const val PREFERENCES_NAME = "fw_global_audio_manager"
        const val USER_MUTE_STATE_KEY = "user_mute_state"
    }
}
