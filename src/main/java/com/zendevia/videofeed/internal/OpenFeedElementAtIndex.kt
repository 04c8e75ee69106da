/*
 * Event asking to open a feed element, carrying the element, its position, id, variant and
 * optional poster id.
 */
package com.zendevia.videofeed.internal

import com.zendevia.common.feed.FeedElement

internal data class OpenFeedElementAtIndex(
    val id: String,
    val variant: String,
    val videoPosterId: String?,
    val index: Int,
    val feedElement: FeedElement,
) : FeedEvent()
