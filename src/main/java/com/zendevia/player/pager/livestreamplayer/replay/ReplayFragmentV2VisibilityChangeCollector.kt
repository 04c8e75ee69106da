/*
 * A flow collector that sends each visibility change string to the fragment.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import kotlinx.coroutines.flow.FlowCollector

internal class ReplayFragmentV2VisibilityChangeCollector(
    private val fragment: ReplayFragmentV2
) : FlowCollector<String> {

    /**
     * Each emitted string is passed to the fragment's visibility handler.
     */
    override suspend fun emit(value: String) {
        fragment.handleVisibilityChanged(value)
    }
}
