/*
 * Passes only NewVideoStartedPlaying actions on to the downstream collector and silently drops
 * every other value.
 */
package com.zendevia.storyblock

import com.zendevia.player.common.PlayerSharedViewModel
import kotlinx.coroutines.flow.FlowCollector

class NewVideoStartedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is PlayerSharedViewModel.Action.NewVideoStartedPlaying) downstream.emit(value)
    }
}
