/*
 * Pairs a feed element with whether its cell should auto-play and whether it is shown in
 * picture-in-picture.
 */
package com.zendevia.videofeed.internal.adapters

import com.zendevia.common.feed.FeedElement

public data class FeedItem(
    val feedElement: FeedElement,
    val isAutoPlay: Boolean,
    val isInPip: Boolean,
)
