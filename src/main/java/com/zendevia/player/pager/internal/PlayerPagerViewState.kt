/*
 * Sealed set of pager states: loading, feed load failure, a full list with a selected index,
 * appended elements, a play request by index, and dismissal.
 */
package com.zendevia.player.pager.internal

import com.zendevia.common.feed.FeedElement

internal sealed interface PlayerPagerViewState {

    object Loading : PlayerPagerViewState
    object VideoFeedsLoadingFailed : PlayerPagerViewState

    data class LoadData(
        val feedElements: List<FeedElement>,
        val selectedPlayableIndex: Int,
    ) : PlayerPagerViewState

    data class AppendData(
        val feedElements: List<FeedElement>
    ) : PlayerPagerViewState

    data class PlayPlayer(val index: Int) : PlayerPagerViewState

    object DismissPlayer : PlayerPagerViewState
}
