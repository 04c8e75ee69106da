/*
 * Flow collector that passes each emitted action string to the fragment's handleVisibilityChanged
 * function.
 */
package com.zendevia.player.pager.livestreamplayer.live

import kotlinx.coroutines.flow.FlowCollector

private class VisibilityChangedCollector(
    private val fragment: LiveFragmentV2,
): FlowCollector<String> {
    override suspend fun emit(action: String) = fragment.handleVisibilityChanged(action)
}
