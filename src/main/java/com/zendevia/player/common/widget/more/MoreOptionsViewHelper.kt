package com.zendevia.player.common.widget.more

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Helper class for coordinating the communication of the current visibility of the MoreOptions
 * ui.
 */
internal class MoreOptionsViewHelper {

    /**
     * Starts as false, so the options are reported hidden until a visibility change arrives.
     */
    private val _isMorOptionsVisibleFlow = MutableStateFlow(false)

    val isMorOptionsVisibleFlow: StateFlow<Boolean>
        get() = _isMorOptionsVisibleFlow

    val isVisible: Boolean
        get() = isMorOptionsVisibleFlow.value

    /**
     * Informs the helper of the current visibility state of the MoreOptions ui.
     */
    fun onMoreOptionsVisibilityChanged(isVisible: Boolean) {
        // StateFlow drops equal values, so setting the same visibility twice notifies collectors
        // only once.
        _isMorOptionsVisibleFlow.value = isVisible
    }
}
