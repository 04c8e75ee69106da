/*
 * Hands a feed element state to the fragment's previousNextVideoLayoutManager through
 * checkArrowsAndPlayerBehavior.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.common.PlayerSharedViewModel

internal fun LiveFragment.applyFeedElementState(state: PlayerSharedViewModel.FeedElementState) {
    previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(state)
}
