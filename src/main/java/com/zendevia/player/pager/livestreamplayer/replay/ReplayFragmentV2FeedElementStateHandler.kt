/*
 * A suspend function object for a replay fragment's feed element state stream. It passes each
 * state to the fragment's previous/next layout manager.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.common.PlayerSharedViewModel

internal class ReplayFragmentV2FeedElementStateHandler(
    private val fragment: ReplayFragmentV2
) : suspend (PlayerSharedViewModel.FeedElementState) -> Unit {

    /**
     * Each new feed element state updates the arrows and player behavior through the layout
     * manager.
     */
    override suspend fun invoke(value: PlayerSharedViewModel.FeedElementState) {
        // The fragment's layout manager is read on each call.
        fragment.previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(value)
    }
}
