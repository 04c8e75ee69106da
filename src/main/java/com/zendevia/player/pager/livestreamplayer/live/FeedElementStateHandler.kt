/*
 * Hands a feed element state to the previous/next layout manager so it can check its arrows and
 * player behavior.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.common.PlayerSharedViewModel

private suspend fun LiveFragmentV2.handleFeedElementState(feedElementState: PlayerSharedViewModel.FeedElementState) {
    previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(feedElementState)
}
