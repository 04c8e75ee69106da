/*
 * Holds shared username and username-configuration state in two state flows that collectors read,
 * while writes go only through the two notify methods, each of which copies the current value and
 * replaces it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

import com.zendevia.player.pager.livestreamplayer.Livestream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object UpdateUsernameObserver {
    private val _updateUsernameFlow: MutableStateFlow<UsernameState> =
        MutableStateFlow(UsernameState())
    private val _updateUsernameConfigFlow: MutableStateFlow<UsernameConfigState> =
        MutableStateFlow(UsernameConfigState())

    val updateUsernameFlow: StateFlow<UsernameState> = _updateUsernameFlow
    val updateUsernameConfigFlow: StateFlow<UsernameConfigState> = _updateUsernameConfigFlow

    /**
     * Sets isCustomize to true even when username is null; repeating the same username emits
     * nothing, because state flows skip equal values.
     */
    fun notifyUpdateUsername(username: String?) {
        _updateUsernameFlow.value =
            _updateUsernameFlow.value.copy(username = username, isCustomize = true)
    }

    fun notifyUpdateUsernameConfig(config: Livestream.UsernameConfiguration) {
        _updateUsernameConfigFlow.value = _updateUsernameConfigFlow.value.copy(
            isEditable = config.isEditable,
            isHidden = config.isHidden
        )
    }
}
