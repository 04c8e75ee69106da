/*
 * Forwards each LiveViewModel state it is invoked with to the view model's updateSwipeState.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

internal class SwipeStateUpdater(
    private val viewModel: LiveViewModel,
) : suspend (LiveViewModel.State) -> Unit {

    override suspend fun invoke(state: LiveViewModel.State) {
        viewModel.updateSwipeState(state = state)
    }
}
