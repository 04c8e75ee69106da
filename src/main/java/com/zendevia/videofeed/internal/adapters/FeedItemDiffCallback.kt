/*
 * Tells ListAdapter how to diff FeedItems. Rows match by feed element id and differ by equality,
 * and a changed row gets an ItemChangePayload flagging which fields changed.
 */
package com.zendevia.videofeed.internal.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream

internal class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean = oldItem.feedElement.id == newItem.feedElement.id

    override fun areContentsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Reached only for matching ids with unequal contents. A status flag is set only when old and
     * new elements share the same live type, so a Livestream whose status changed makes
     * BaseFeedAdapter rebind just the badge.
     */
    override fun getChangePayload(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Any {
        return ItemChangePayload(
            isAutoPlayChanged = oldItem.isAutoPlay != newItem.isAutoPlay,
            isInPipChanged = oldItem.isInPip != newItem.isInPip,
            isLivestreamStatusChanged = oldItem.feedElement is Livestream &&
                newItem.feedElement is Livestream &&
                (oldItem.feedElement as Livestream).status != (newItem.feedElement as Livestream).status,
            isShowroomStatusChanged = oldItem.feedElement is ShowroomLivestream &&
                newItem.feedElement is ShowroomLivestream &&
                (oldItem.feedElement as ShowroomLivestream).status != (newItem.feedElement as ShowroomLivestream).status
        )
    }
}
