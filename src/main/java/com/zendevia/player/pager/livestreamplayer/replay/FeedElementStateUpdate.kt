/*
 * Hands each feed element state to the fragment's previous/next layout manager for its arrow and
 * player checks.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.common.PlayerSharedViewModel

internal suspend fun ReplayFragment.applyFeedElementState(feedElementState: PlayerSharedViewModel.FeedElementState) {
    previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(feedElementState)
}
