/*
 * Views collect isInPipModeStateFlow to react to changes, while the methods answer on demand;
 * contentId is the one writable member.
 */
package com.zendevia.player.common.pip

import kotlinx.coroutines.flow.StateFlow

/**
 * Picture-in-picture state as the views and view models read it.
 */
interface PipObservable {
    val isInPipModeStateFlow: StateFlow<Boolean>

    /**
     * id of the content played by the picture-in-picture player, null when none
     */
    var contentId: String?

    /**
     * embed instance that owns the active player, null when none
     */
    val embedInstanceId: String?

    /**
     * true while in picture-in-picture; with an id, only when that instance owns the active player
     */
    fun isInPipMode(embedInstanceId: String? = null): Boolean

    /**
     * Whether picture-in-picture may be entered, apart from whether it is active.
     */
    fun isPipAllowed(): Boolean
}
