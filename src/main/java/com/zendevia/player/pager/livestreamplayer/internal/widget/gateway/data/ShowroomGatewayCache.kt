/*
 * Holds an in-memory list of unlocked livestream ids that callers can read or observe through a
 * state flow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ShowroomGatewayCache {

    private val _cacheStateFlow = MutableStateFlow(emptyList<String>())
    val cacheStateFlow: StateFlow<List<String>> by this::_cacheStateFlow

    fun isUnlocked(id: String) = cacheStateFlow.value.contains(id)

    fun storeUnlocked(id: String) {
        // Builds a new list instead of mutating, so collectors see each addition.
        _cacheStateFlow.update { it + id }
    }
}
