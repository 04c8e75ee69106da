/*
 * Flow collector that passes each emitted String to the fragment's handleVisibilityChanged and
 * keeps no state of its own.
 */
package com.zendevia.player.pager.livestreamplayer.live

import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityChangeCollector(
    private val fragment: LiveFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) =
        fragment.handleVisibilityChanged(value)
}
