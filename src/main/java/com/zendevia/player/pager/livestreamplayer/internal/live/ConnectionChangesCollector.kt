/*
 * Reacts to network availability updates for a LiveViewModel: each true value asks the view model
 * to connect its websocket channel, and false values are ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

internal class ConnectionChangesCollector(
    private val viewModel: LiveViewModel,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        if (value) {
            with(viewModel) {
                logger.i("${streamable.id} - Network is available, trying to connect channel if not connected")
                connectWebSocket()
            }
        }
    }
}
