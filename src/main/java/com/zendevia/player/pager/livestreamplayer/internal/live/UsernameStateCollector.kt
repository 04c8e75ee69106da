/*
 * When a username state reports isCustomize, the LiveViewModel's websocket is disconnected and
 * then connected again; other states are ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameState
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameStateCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<UsernameState> {

    override suspend fun emit(value: UsernameState) {
        if (value.isCustomize) {
            viewModel.livestreamWebSocketController.disconnect()
            viewModel.connectWebSocket()
        }
    }
}
